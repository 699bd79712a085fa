package actions;

import android.view.TextureView;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

/**
 * Posted once a video view is added: aligns it with the image of the current page, as soon as the
 * view has its size. kind tells the places that create it apart.
 */
public final class ActivityViewRunnable implements Runnable {
    public final byte kind;
    public final FullScreenImageActivity activity;
    public final TextureView view;

    public ActivityViewRunnable(FullScreenImageActivity activity, TextureView view, byte kind) {
        this.kind = kind;
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void run() {
        activity.applyVideoTransform(view);
    }
}
