package actions;

import android.view.View;
import android.widget.ImageView;

/**
 * Posted to the image a viewer was opened from once the viewer closes through the shared-element
 * return: shows that image again at full opacity. kind tells the places that create it apart.
 */
public final class ViewRunnable implements Runnable {
    public final byte kind;
    public final ImageView view;

    public ViewRunnable(ImageView view, byte kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        view.setAlpha(1.0F);
        view.setVisibility(View.VISIBLE);
    }
}
