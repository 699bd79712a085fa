/*
 * Executor whose mode, fixed at construction, picks the routing: 0 sends the command to the
 * four-thread pool of the Dispatchers singleton, 1 runs it on the calling thread, and any other
 * value drops it without a trace.
 */
package app.core;

import java.util.concurrent.Executor;

public final class SwitchExecutor implements Executor {
    public final byte mode;

    public SwitchExecutor(byte mode) {
        this.mode = mode;
    }

    private final void discard(Runnable command) {}

    @Override
    public final void execute(Runnable command) {
        // Mode 0 calls getInstance, so the first command routed here also creates the singleton
        // and its pool.
        switch (this.mode) {
            case (byte) 0:
                Dispatchers.getInstance().workers.executorService.execute(command);
                return;
            case (byte) 1:
                command.run();
                return;
            default:
                return;
        }
    }
}
