/*
 * Rounded-corner container for the full-screen image screen. While the activity's
 * postponeEnterTransition flag is set, each change to a positive size immediately lays out every
 * ZoomImageView child to fill the new bounds. That gives those views a real size, and so an image
 * matrix, without waiting for the normal layout pass.
 */
package app.imageviewer.pager;

import android.content.Context;
import android.view.View;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

public final class FullScreenLayout extends RoundCornerLayout {
    public final FullScreenImageActivity activity;

    public FullScreenLayout(FullScreenImageActivity fullScreenImageActivity, Context context) {
        super(context);
        this.activity = fullScreenImageActivity;
        // The check runs after super(context), so the superclass constructor has already received
        // the context by the time a null one is rejected.
        if (context == null) {
            throw new NullPointerException();
        }
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        FullScreenImageActivity fullScreenImageActivity = this.activity;
        // Zero or negative sizes are ignored, as are all size changes once postponeEnterTransition
        // is false.
        if (!fullScreenImageActivity.postponeEnterTransition || i <= 0 || i2 <= 0) {
            return;
        }
        int childCount = getChildCount();
        for (int q = 0;q < childCount;q ++) {
            View recycledView = getChildAt(q);
            if (recycledView instanceof ZoomImageView) {
                recycledView.layout(0, 0, i, i2);
            }
        }
    }
}
