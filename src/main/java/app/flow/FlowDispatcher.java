package app.flow;

import kotlin.coroutines.CoroutineContext;

/* 协程作用域：持有其运行上下文 */
public interface FlowDispatcher {
	CoroutineContext getScopeContext();
}
