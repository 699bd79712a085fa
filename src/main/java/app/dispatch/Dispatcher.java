package app.dispatch;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Runs a plain callback where a suspend function is expected: the callback gets the value at
 * once, and the caller's continuation is never suspended.
 */
public final class Dispatcher {
    private Dispatcher() {
    }

    public static Object dispatch(Function1 target, Object value, Continuation completion) {
        target.invoke(value);
        return Unit.INSTANCE;
    }
}
