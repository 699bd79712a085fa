package app.tasks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A task posted to a Handler to run once. pending holds the completer of its result until the
 * task runs or is cancelled: whoever takes it out first (getAndSet(null)) wins, so a cancelled
 * task does not run and a task that has run is not cancelled.
 */
public final class ScheduledTask implements Runnable {
    public final AtomicReference<CallbackToFutureAdapter.Completer<Object>> pending = new AtomicReference<>();
    public final Callable<?> task;

    public ScheduledTask(Callable<?> task) {
        this.task = task;
    }

    @Override
    public void run() {
        CallbackToFutureAdapter.Completer<Object> completer = pending.getAndSet(null);
        if (completer == null) {
            return;
        }
        try {
            completer.set(task.call());
        } catch (Exception e) {
            completer.setException(e);
        }
    }
}
