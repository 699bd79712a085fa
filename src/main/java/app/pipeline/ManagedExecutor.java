package app.pipeline;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * An executor whose owner can shut it down. Tasks and the shutdown take the same lock, so no task
 * is handed to a service that is already shut down; such tasks are dropped.
 */
public final class ManagedExecutor implements Executor {
    public final Object lock = new Object();
    public final ExecutorService service;

    public ManagedExecutor(ExecutorService service) {
        this.service = service;
    }

    @Override
    public void execute(Runnable command) {
        synchronized (lock) {
            if (!service.isShutdown()) {
                service.execute(command);
            }
        }
    }
}
