/*
 * Delayed second pass of the inset padding logic, posted by `InsetsPaddingListener`. It reads the
 * current root insets, works out how far the keyboard extends past the navigation bar, and calls
 * `applyInsetsPadding` again only when that height differs from the value in `paddings[0]`. This
 * catches keyboard heights that were still changing when the first pass ran.
 */
package app.community.publish;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.view.View;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

public final class InsetsRetryRunnable implements Runnable {
    public final TopicPublish publish;
    public final CoordinatorLayout rootView;
    public final View contentView;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout bottomBarLayout;
    public final int[] paddings;
    public final int topPadding;
    public final int bottomPadding;

    public InsetsRetryRunnable(int topPadding, int bottomPadding, CoordinatorLayout rootView, View contentView, LinearLayout headerLayout, LinearLayout footerLayout, LinearLayout bottomBarLayout, TopicPublish publish, int[] paddings) {
        this.publish = publish;
        this.rootView = rootView;
        this.paddings = paddings;
        this.contentView = contentView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.bottomBarLayout = bottomBarLayout;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
    }

    @Override
    public final void run() {
        TopicPublish publish = this.publish;
        View contentView = this.contentView;
        LinearLayout headerLayout = this.headerLayout;
        LinearLayout footerLayout = this.footerLayout;
        LinearLayout bottomBarLayout = this.bottomBarLayout;
        int[] paddings = this.paddings;
        int topPadding = this.topPadding;
        int bottomPadding = this.bottomPadding;
        android.view.View root = rootView;
        // Null when the root view is not attached to a window, in which case nothing is done.
        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(root);
        if (windowInsets != null) {
            WindowInsetsCompat wic = windowInsets;
            // Type masks: 8 = IME, 2 = navigation bars
            Insets imeState = wic.getInsets(8);
            Insets navState = wic.getInsets(2);
            // Keyboard height above the navigation bar: with an IME bottom of 900 px and a nav bar
            // of 120 px this is 780; a hidden keyboard, or one no taller than the nav bar, gives
            // 0.
            int bottomIme = 0;
            if (wic.isVisible(8) && imeState.bottom > navState.bottom) {
                bottomIme = Math.max(0, imeState.bottom - navState.bottom);
            }
            // Reapply only if the keyboard height changed since the last pass
            if (paddings[0] != bottomIme) {
                // Passes true to mark this as the retry pass.
                publish.applyInsetsPadding(contentView, headerLayout, footerLayout, bottomBarLayout, windowInsets, paddings, topPadding, bottomPadding, true);
            }
        }
    }
}
