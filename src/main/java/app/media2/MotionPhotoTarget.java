/*
 * Immutable holder bundling the ImageView to fill, its source string and the ResultCallback for
 * one motion-photo request.
 */
package app.media2;

import android.widget.ImageView;

public final class MotionPhotoTarget {
    public final ImageView imageView;
    public final String source;
    public final ResultCallback listener;

    public MotionPhotoTarget(ImageView imageView, String source, ResultCallback listener) {
        this.imageView = imageView;
        this.source = source;
        this.listener = listener;
    }
}
