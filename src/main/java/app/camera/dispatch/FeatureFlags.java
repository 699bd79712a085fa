package app.camera.dispatch;

/**
 * How far a scrollable container scrolls to bring a child into view (Compose's BringIntoViewSpec,
 * as the app's own container node uses it): given the child's leading edge and size along the
 * scroll axis and the container's size, the distance to scroll (0 when it stays where it is).
 */
public interface FeatureFlags {
    /** The spec a container uses unless the screen gives another. */
    FeatureFlags INSTANCE = FeatureValues.defaults;

    float calculateScrollDistance(float offset, float size, float containerSize);
}
