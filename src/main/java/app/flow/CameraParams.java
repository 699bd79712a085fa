package app.flow;

import app.camera.pipe.CameraStateIdle;

import kotlin.jvm.functions.Function2;

/**
 * The test a camera loop waits on, picked by kind: kind 4 (opening a camera) accepts the first
 * state that is not Idle; kind 2 accepts the first value that is not null.
 */
public final class CameraParams implements Function2 {
    public final int arity;
    public final Object completion;
    public final int kind;

    public CameraParams(int arity, Object completion, int kind) {
        this.arity = arity;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value, Object continuation) {
        if (kind == 4) {
            return !(value instanceof CameraStateIdle);
        }
        return value != null;
    }
}
