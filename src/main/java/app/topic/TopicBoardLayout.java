/*
 * Lays out a TopicBoard screen in one of two modes, driven by inset and configuration updates. In
 * narrow mode the tabs and panes take the widths, margins, gravity and behaviors stored in their
 * saved params. In wide mode the content splits into two columns with a divider between them, and
 * the sticky view moves into a detail container over the left column. Each inset update recomputes
 * every view's layout params. The layout listener runs only when the mode flips.
 */
package app.topic;

import androidx.core.graphics.Insets;
import app.insets.ConfigSnapshot;
import app.insets.InsetsAwareLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.profile.EnabledFlagHelper;
import app.theme.ColorUtils;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;

public final class TopicBoardLayout extends InsetsAwareLayout {
    /**
     * Drag callback installed on the app bar behavior while in wide mode.
     */
    public final EnabledFlagHelper scrollLock = new EnabledFlagHelper((byte) 1);
    public boolean wide;
    public Insets insets = Insets.NONE;
    public TopicBoardTask layoutListener;
    public AppBarLayout tabs;
    public CoordinatorLayout.LayoutParams tabsParams;
    public CoordinatorLayout.Behavior leftBehavior;
    public CoordinatorLayout.LayoutParams leftParams;
    public FrameLayout leftPane;
    public CoordinatorLayout.Behavior rightBehavior;
    public CoordinatorLayout.LayoutParams rightParams;
    public LinearLayout bottomBar;
    /**
     * Detail container laid out with ScrollingViewBehavior so it sits below the app bar. It starts
     * hidden (8 is View.GONE).
     */
    public final FrameLayout detailContainer;
    public LinearLayout stickyView;
    public boolean showOverlay;
    public final View divider;

    public TopicBoardLayout(TopicBoard activity) {
        super(activity);
        this.setFitsSystemWindows(true);
        this.setClipChildren(false);
        this.setClipToPadding(false);

        this.detailContainer = new FrameLayout(activity);
        this.detailContainer.setVisibility(8);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(-1, -1);
        params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        this.addView(this.detailContainer, params);

        this.divider = new View(activity);
        // Night mode (uiMode & 0x30 == 0x20, UI_MODE_NIGHT_YES) gets a translucent light line and
        // day mode a translucent dark one. The line is 1 dp wide and hidden until wide mode.
        this.divider.setBackgroundColor((this.getResources().getConfiguration().uiMode & 0x30) == 0x20 ? 0x24FFFFFF : 0x18000000);
        this.divider.setVisibility(8);
        this.addView(this.divider, new CoordinatorLayout.LayoutParams(ColorUtils.dpToPx(1), -1));
    }

    @Override
    public final void onInsetsChanged(ConfigSnapshot params) {
        // Updates are skipped until the tabs exist and the view is attached and measured, because
        // the column math needs a real width.
        if (this.tabs == null || !this.isAttachedToWindow() || this.getWidth() <= 0 || this.getHeight() <= 0) return;

        this.insets = params.insets;
        boolean isLargeScreen = params.largeScreen;
        // Comparing the old and new wide flags drives the drag-callback swap and the listener
        // call, so both happen only on a mode change.
        boolean changed = this.wide != isLargeScreen;
        this.wide = isLargeScreen;

        int availableWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
        Insets hs = this.insets;

        // Content width without insets, then the two side-by-side column widths
        int leftMargin = availableWidth - hs.left - hs.right;
        // Two equal columns with a 16 dp gap, each at least 1 px wide. For example, with 1000 px
        // available, zero insets and 16 dp equal to 32 px, leftWidth is 484, rightMargin is 516
        // and rightWidth is 484.
        int leftWidth = Math.max(1, (leftMargin - ColorUtils.dpToPx(16)) / 2);
        int rightMargin = ColorUtils.dpToPx(16) + leftWidth;
        int rightWidth = Math.max(1, (availableWidth - hs.left - hs.right) - rightMargin);

        // Tabs
        CoordinatorLayout.LayoutParams tabsLp = (CoordinatorLayout.LayoutParams) this.tabs.getLayoutParams();
        // In wide mode the tabs take the left column width at the left inset with gravity 51 (TOP
        // | LEFT). In narrow mode they return to the saved tabsParams values.
        tabsLp.width = this.wide ? leftWidth : this.tabsParams.width;
        tabsLp.leftMargin = this.wide ? this.insets.left : this.tabsParams.leftMargin;
        tabsLp.rightMargin = this.wide ? 0 : this.tabsParams.rightMargin;
        tabsLp.gravity = this.wide ? 51 : this.tabsParams.gravity;
        // The drag callback changes only on a mode flip and only when the tabs use
        // AppBarLayout.Behavior.
        if (changed && tabsLp.getBehavior() instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) tabsLp.getBehavior()).setDragCallback(this.wide ? this.scrollLock : null);
        }
        this.tabs.setLayoutParams(tabsLp);

        // Panes
        this.applyPaneParams(this.bottomBar, this.leftParams, this.leftBehavior, rightMargin, rightWidth);
        this.applyPaneParams(this.leftPane, this.rightParams, this.rightBehavior, rightMargin, rightWidth);

        // Detail overlay
        CoordinatorLayout.LayoutParams detailLp = (CoordinatorLayout.LayoutParams) this.detailContainer.getLayoutParams();
        // The detail container always takes the left column width, but it is visible only when
        // wide mode and showOverlay are both true.
        detailLp.width = leftWidth;
        detailLp.gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;
        this.detailContainer.setLayoutParams(detailLp);
        this.detailContainer.setVisibility(this.wide && this.showOverlay ? 0 : 8);

        // Divider
        CoordinatorLayout.LayoutParams divLp = (CoordinatorLayout.LayoutParams) this.divider.getLayoutParams();
        // The divider's left margin centres it in the content width. With 1000 px and a 2 px
        // divider, the margin is 499.
        divLp.leftMargin = (leftMargin - divLp.width) / 2;
        divLp.gravity = android.view.Gravity.TOP | android.view.Gravity.LEFT;
        this.divider.setLayoutParams(divLp);
        this.divider.setVisibility(this.wide ? 0 : 8);

        // Placement runs after the container's params and visibility are set, so the sticky view
        // joins a correctly sized parent.
        this.updateDetailPlacement();
        if (changed && this.layoutListener != null) {
            this.layoutListener.run();
        }
    }

    /**
     * In wide mode the pane gets the computed width and left offset, TOP | LEFT gravity and no
     * behavior. Otherwise the saved params and behavior are restored.
     */
    public final void applyPaneParams(ViewGroup pane, CoordinatorLayout.LayoutParams params, CoordinatorLayout.Behavior behavior, int left, int width) {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) pane.getLayoutParams();
        lp.width = this.wide ? width : params.width;
        lp.leftMargin = this.wide ? left : params.leftMargin;
        lp.rightMargin = this.wide ? 0 : params.rightMargin;
        lp.gravity = this.wide ? android.view.Gravity.TOP | android.view.Gravity.LEFT : params.gravity;
        lp.setBehavior(this.wide ? null : behavior);
        pane.setLayoutParams(lp);
    }

    /**
     * In wide mode the sticky view is moved into the detail container, after removing it from any
     * other ViewGroup parent because a view can have only one parent. In narrow mode it is only
     * removed from the container, not re-added elsewhere.
     */
    public final void updateDetailPlacement() {
        if (this.stickyView == null) return;

        if (this.wide) {
            if (this.stickyView.getParent() != this.detailContainer) {
                ViewParent parent = this.stickyView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(this.stickyView);
                }
                this.detailContainer.addView(this.stickyView, new FrameLayout.LayoutParams(-1, -1));
            }
        } else if (this.stickyView.getParent() == this.detailContainer) {
            this.detailContainer.removeView(this.stickyView);
        }
    }
}
