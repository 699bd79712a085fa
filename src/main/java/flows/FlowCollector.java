/*
 * Adapts a plain callback to a coroutine flow collector.
 */
package flows;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Collector that hands every emitted value to {@code onValue}.
 */
public final class FlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final Function1 onValue;

    public FlowCollector(Function1 onValue) {
        this.onValue = onValue;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The callback runs synchronously, so emit returns Unit directly and never returns
        // COROUTINE_SUSPENDED.
        this.onValue.invoke(value);
        return Unit.INSTANCE;
    }
}
