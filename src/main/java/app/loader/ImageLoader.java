package app.loader;

import java.util.concurrent.Future;

/**
 * A load run as a task: task computes the result, resultFuture is the future the caller waits on.
 * A cancelled resultFuture means the task is not called (TaskDispatchRunnable kind 4). The cleaner
 * starter is handed one too (CleanerStarter.startCleaner) and reads nothing from it.
 */
public class ImageLoader {
    public final Future resultFuture;
    public final Task task;

    public ImageLoader(Future resultFuture, Task task) {
        this.resultFuture = resultFuture;
        this.task = task;
    }

    /** Computes the load's result. */
    public interface Task {
        Object call();
    }
}
