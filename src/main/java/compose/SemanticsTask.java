package compose;

/**
 * One semantics step that the compose view posts to the main thread; TaskRunner kind 14 runs
 * perform() on it.
 */
public interface SemanticsTask {
    void perform();
}
