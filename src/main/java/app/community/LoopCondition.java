package app.community;

/**
 * Asked by a wait loop after each tick whether it should stop.
 */
public interface LoopCondition {
    boolean isFinished();
}
