package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The per-frame block of an animation whose values are not read back (CameraSuspendLambda body 3
 * passes kind 11): it is handed each value and velocity and does nothing with them.
 */
public final class Callback11 implements Function2 {
    public final int kind;

    public Callback11(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Object velocity) {
        return Unit.INSTANCE;
    }
}
