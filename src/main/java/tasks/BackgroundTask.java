package tasks;

/**
 * A piece of background work: a subclass does it in execute.
 */
public abstract class BackgroundTask {
    public abstract void execute();
}
