/*
 * Handles window inset changes for the topic publish screen by applying paddings to the content,
 * header, footer and bottom bar right away, then scheduling one follow-up check. The follow-up, an
 * `InsetsRetryRunnable` built from the same values, runs 180 ms later and reapplies only if the
 * keyboard height has changed. Both share the same `paddings` array, whose first slot is the
 * keyboard height that the follow-up compares against.
 */
package app.community.publish;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import android.view.View;
import android.widget.LinearLayout;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final TopicPublish publish;
    public final View contentView;
    public final LinearLayout headerLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout bottomBarLayout;
    /**
     * Shared with the retry runnable; slot 0 is read there as the last applied keyboard height.
     */
    public final int[] paddings;
    public final int topPadding;
    public final int bottomPadding;
    public final CoordinatorLayout rootView;

    public InsetsPaddingListener(int topPadding, int bottomPadding, CoordinatorLayout rootView, View contentView, LinearLayout headerLayout, LinearLayout footerLayout, LinearLayout bottomBarLayout, TopicPublish publish, int[] paddings) {
        this.publish = publish;
        this.contentView = contentView;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.bottomBarLayout = bottomBarLayout;
        this.paddings = paddings;
        this.topPadding = topPadding;
        this.bottomPadding = bottomPadding;
        this.rootView = rootView;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        TopicPublish publish = this.publish;
        View contentView = this.contentView;
        LinearLayout headerLayout = this.headerLayout;
        LinearLayout footerLayout = this.footerLayout;
        LinearLayout bottomBarLayout = this.bottomBarLayout;
        int[] paddings = this.paddings;
        int topPadding = this.topPadding;
        int bottomPadding = this.bottomPadding;
        // The last argument marks this as the first pass; the delayed retry passes true.
        publish.applyInsetsPadding(contentView, headerLayout, footerLayout, bottomBarLayout, insets, paddings, topPadding, bottomPadding, false);
        // Re-check once the keyboard animation has settled
        rootView.postDelayed(new InsetsRetryRunnable(topPadding, bottomPadding, rootView, contentView, headerLayout, footerLayout, bottomBarLayout, publish, paddings), 180L);
        // The insets are returned unconsumed so child views still receive them.
        return insets;
    }
}
