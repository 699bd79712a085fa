/*
 * Adds getScopeContext, which returns getCoroutineContext, to kotlinx's CoroutineScope, so
 * implementers supply only the context.
 */
package app.flow;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/* 协程作用域：持有其运行上下文（kotlinx 的 CoroutineScope，协程在其中启动） */
public interface FlowDispatcher extends CoroutineScope {
	default CoroutineContext getScopeContext() {
		return getCoroutineContext();
	}
}
