package app.flow;

import app.scope.ScopeContext;

/* 协程作用域：持有其运行上下文 */
public interface FlowDispatcher {
	ScopeContext getScopeContext();
}
