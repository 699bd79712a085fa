package app.notifications;

import kotlin.jvm.functions.Function2;

/**
 * The block CameraSuspendLambda body 0 runs in a scope of its own (kind 4): the session's state
 * is itself the suspend block, called with the new scope and the continuation.
 */
public final class StateLambda implements Function2 {
    public final Object state;
    public final Object completion;
    public final int kind;

    public StateLambda(Object state, Object completion, int kind) {
        this.state = state;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((Function2) state).invoke(scope, continuation);
    }
}
