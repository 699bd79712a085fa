package tasks;

/**
 * A running task's handle. The callback runs when the task completes; setting it to null
 * detaches the owner, so a task still running when its screen closes reaches nobody.
 */
public final class TaskHandle {
    public Runnable callback;

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }
}
