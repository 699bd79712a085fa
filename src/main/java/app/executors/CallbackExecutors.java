package app.executors;

import java.util.concurrent.Executor;

/** Executors that future callbacks run on. */
public final class CallbackExecutors {
    private static final Executor DIRECT = Runnable::run;

    private CallbackExecutors() {
    }

    /** Runs each callback at once on the thread that completes the future. */
    public static Executor direct() {
        return DIRECT;
    }
}
