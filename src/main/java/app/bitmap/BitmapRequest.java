package app.bitmap;

/**
 * The request a loaded bitmap answers (EventListener.onBitmapLoaded). No caller reads anything
 * from it, so it has no members.
 */
public interface BitmapRequest {
}
