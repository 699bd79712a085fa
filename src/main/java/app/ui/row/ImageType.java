package app.ui.row;

/**
 * Listener of a running transition: keeps the alpha its view had when the transition paused
 * (storeAlphaTag, cleared again by clearAlphaTag) and hears the transition's state changes.
 */
public interface ImageType {

    void storeAlphaTag();

    void clearAlphaTag();

    void onTransitionPaused(AnimationHolder holder);

    void onTransitionResumed(AnimationHolder holder);

    void onTransitionCanceled(AnimationHolder holder);

    void onTransitionEnded(AnimationHolder holder);
}
