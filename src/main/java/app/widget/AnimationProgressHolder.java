package app.widget;

/**
 * Holds the progress of a running animation: Bounds' default type writes the animator's fraction
 * (0 to 1) into actionButton on every frame.
 */
public final class AnimationProgressHolder {
    public float actionButton;
}
