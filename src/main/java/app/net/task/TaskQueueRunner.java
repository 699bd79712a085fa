package app.net.task;

// Runs the network layer's queued housekeeping tasks; one is shared by every pool.
public final class TaskQueueRunner {

    public static final TaskQueueRunner SHARED = new TaskQueueRunner();
}
