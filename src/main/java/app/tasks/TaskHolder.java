package app.tasks;

import app.coroutines.Task;

/**
 * Holds the running task of one request together with what the request is for (its target).
 * Cancelling the request cancels the held task and clears it.
 */
public final class TaskHolder {
    public final Object target;
    public Task task;

    public TaskHolder(Object target) {
        this.target = target;
    }
}
