package app.stream;

import kotlin.jvm.functions.Function1;

/**
 * The receiver that ReplyNavigationAction's opcodes 1 and 2 are bound to: the plain callback that
 * each value is handed to.
 */
public final class CallbackTarget {
    public final Function1 target;

    public CallbackTarget(Function1 target) {
        this.target = target;
    }
}
