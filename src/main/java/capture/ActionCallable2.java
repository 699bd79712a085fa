package capture;

import executors.SubmitHolder;

/** Submits work through the holder's scope (DispatchingContinuation opcode 12). */
public final class ActionCallable2 {
    public final SubmitHolder holder;

    public ActionCallable2(SubmitHolder holder) {
        this.holder = holder;
    }
}
