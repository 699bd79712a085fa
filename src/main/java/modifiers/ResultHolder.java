package modifiers;

import kotlin.jvm.functions.Function1;

/**
 * Holds the callback that DispatchingContinuation (opcode 1) hands its argument to; with no
 * callback installed the answer there is true.
 */
public final class ResultHolder {
    public Function1 callback;
}
