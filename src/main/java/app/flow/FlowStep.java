package app.flow;

import app.camera.pipe.CameraStateIdle;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionBase;

/**
 * A step function of the flows; kind picks it. Kind 0 compares two values (equal ones count as
 * the same), kind 5 accepts the first camera state that decides an open: anything but not opened
 * yet. getArity tells Kotlin's casts which of the two a kind is.
 */
public final class FlowStep implements Function1<Object, Boolean>, Function2<Object, Object, Boolean>, FunctionBase<Boolean> {
    public final int arity;
    public final Continuation completion;
    public final int kind;

    public FlowStep(int arity, Continuation completion, int kind) {
        this.arity = arity;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public int getArity() {
        return kind == 0 ? 2 : 1;
    }

    @Override
    public Boolean invoke(Object state) {
        return state != null && !(state instanceof CameraStateIdle);
    }

    @Override
    public Boolean invoke(Object previous, Object value) {
        return previous == null ? value == null : previous.equals(value);
    }
}
