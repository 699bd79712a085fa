/*
 * Keeps the publish layout in step with a window-insets animation. On each progress frame, the
 * animating insets go to TopicPublish.applyInsets together with the views, location array and
 * start coordinates captured at construction. At the end, the final root insets are applied once
 * more. If the animation involved type 8 and type 8 is not both shown and taller at the bottom
 * than type 2, the publish screen's cancelable flag is then cleared.
 */
package app.community.publish;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import android.view.View;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.util.List;

public final class PublishInsetsCallback extends WindowInsetsAnimationCompat.Callback {

    public final View insetsHolder;
    public final LinearLayout layout;
    public final LinearLayout layoutBottom;
    public final LinearLayout layoutTop;
    public final TopicPublish publish;
    public final View view;
    public final int[] location;
    public final int startX;
    public final int startY;

    public PublishInsetsCallback(int startX, int startY, View insetsHolder, View view,
            LinearLayout layout, LinearLayout layoutTop, LinearLayout layoutBottom,
            TopicPublish publish, int[] location) {
        super(1);
        this.view = view;
        this.layout = layout;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.location = location;
        this.startX = startX;
        this.startY = startY;
        this.insetsHolder = insetsHolder;
        this.publish = publish;
    }

    @Override
    public final void onEnd(WindowInsetsAnimationCompat animation) {
        WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(insetsHolder);
        // Root insets are null when insetsHolder is not attached, and in that case the end step is
        // skipped.
        if (insets == null) {
            return;
        }
        WindowInsetsCompat insetsCompat = insets;
        publish.applyInsets(view, layout, layoutTop, layoutBottom, insets,
                location, startX, startY, true);
        Insets statusBar = insetsCompat.getInsets(2);
        Insets navigationBar = insetsCompat.getInsets(8);
        // Example: type 8 visible with a bottom of 800 against a type-2 bottom of 48 returns here
        // and leaves cancelable as it is; a hidden type 8 falls through to the mask check.
        if (insetsCompat.isVisible(8)
                && navigationBar.bottom > statusBar.bottom) {
            return;
        }
        if ((animation.getTypeMask() & 8) != 0) {
            publish.cancelable = false;
        }
    }

    @Override
    public final WindowInsetsCompat onProgress(WindowInsetsCompat insets, List list) {
        publish.applyInsets(view, layout, layoutTop, layoutBottom, insets,
                location, startX, startY, true);
        // The insets are returned unconsumed.
        return insets;
    }
}
