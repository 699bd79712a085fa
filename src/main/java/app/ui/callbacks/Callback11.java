package app.ui.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The per-frame block of an animation whose frames are not read back (CameraSuspendLambda body 3
 * passes kind 11): it is handed the animation scope of each frame and does nothing with it.
 */
public final class Callback11 implements Function1 {
    public final int kind;

    public Callback11(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope) {
        return Unit.INSTANCE;
    }
}
