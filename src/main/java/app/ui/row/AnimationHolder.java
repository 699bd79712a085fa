package app.ui.row;

/**
 * A transition animation that is started once its animator runs and released when it is
 * cancelled.
 */
public abstract class AnimationHolder {

    /** Starts the animation. */
    public abstract void startAnimation();

    /** Frees what the animation holds; it is not started again. */
    public abstract void release();
}
