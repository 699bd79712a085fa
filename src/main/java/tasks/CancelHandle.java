package tasks;

/**
 * Something whose pending work can be called off.
 */
public interface CancelHandle {
    void cancel();
}
