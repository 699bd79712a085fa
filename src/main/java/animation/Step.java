package animation;

/**
 * One step of work that a runnable or an animation run carries and runs.
 */
public interface Step {
    void execute();
}
