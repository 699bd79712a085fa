/*
 * Packs several unrelated callbacks into one Consumer: kind picks the branch, and first and second
 * hold the two objects that branch captured, cast to the types it expects. Branch 0 lays out a
 * page around the latest insets snapshot, branch 1 applies insets to an app bar and passes them
 * on, branches 2 to 4 scroll a tracker by a list's bottom padding, branch 5 defers an action until
 * a panel dismisses, and the default branch forwards large-screen changes only. A kind paired with
 * the wrong arguments fails with ClassCastException at the casts.
 */
package app.adapter;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.appbar.AppBarLayout;
import app.dispatch.DispatchRunnable;
import app.galaxy.ui.EditableCardPanel;
import app.grid.GridConfig;
import app.header.HeaderBar;
import app.insets.ConfigSnapshot;
import androidx.core.graphics.Insets;
import app.refresh.PullToRefreshLayout;
import app.ui3.ScreenUtils;
import app.util.DisplayUtils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.profile.Follow;
import com.talverex.sailboat.Activity.community.publish.PostDraftsActivity;

import java.util.function.Consumer;

public final class SwitchConsumer implements Consumer {
    public final byte kind;
    public final Object first;
    public final Object second;

    public SwitchConsumer(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object value) {
        byte kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // Branch 0: value is a ConfigSnapshot, first is the page and second is the root
                // CoordinatorLayout, which is used only for its context in the fallback.
                PageLayout pageLayout = (PageLayout) first;
                View rootView = (CoordinatorLayout) second;
                ConfigSnapshot insetsSnapshot = (ConfigSnapshot) value;
                // 没有可用的布局状态时，按状态栏和导航栏高度生成
                pageLayout.insets = insetsSnapshot.hasInsets ? insetsSnapshot.insets
                        : Insets.of(0, ScreenUtils.statusBarHeight(rootView.getContext()), 0,
                        ScreenUtils.navigationBarHeight(rootView.getContext()));
                // Every step below reads pageLayout.insets, so it has to be set first; the app bar
                // takes the top and side insets as margins, but not the bottom one.
                View appBarView = (AppBarLayout) pageLayout.appBar;
                ViewGroup.MarginLayoutParams appBarParams = (CoordinatorLayout.LayoutParams) appBarView.getLayoutParams();
                Insets insets = (Insets) pageLayout.insets;
                appBarParams.topMargin = insets.top;
                appBarParams.leftMargin = insets.left;
                appBarParams.rightMargin = insets.right;
                appBarView.setLayoutParams(appBarParams);
                int insetsTop = ((Insets) pageLayout.insets).top;
                // Content starts below the app bar: 56dp plus the top inset, e.g. 112 + 48 = 160px
                // at density 2 with a 48px top inset.
                int contentTop = ScreenUtils.dpToPx(56) + insetsTop;
                View contentLayout = (LinearLayout) pageLayout.contentLayout;
                ViewGroup.MarginLayoutParams contentParams = (CoordinatorLayout.LayoutParams) contentLayout.getLayoutParams();
                contentParams.topMargin = contentTop;
                contentLayout.setLayoutParams(contentParams);
                View headerBar = (HeaderBar) pageLayout.headerBar;
                LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) headerBar.getLayoutParams();
                headerParams.leftMargin = ScreenUtils.dpToPx(20) + ((Insets) pageLayout.insets).left;
                headerParams.rightMargin = ScreenUtils.dpToPx(20) + ((Insets) pageLayout.insets).right;
                View rootLayout = (CoordinatorLayout) pageLayout.rootView;
                headerParams.height = DisplayUtils.dpToPx(rootLayout.getContext(), 42);
                headerBar.setLayoutParams(headerParams);
                ((RecyclerView) pageLayout.recyclerView)
                        .setPadding(ScreenUtils.dpToPx(20) + ((Insets) pageLayout.insets).left,
                        ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(20) + ((Insets) pageLayout.insets).right,
                        ScreenUtils.dpToPx(pageLayout.bottomPaddingDp) + ((Insets) pageLayout.insets).bottom);
                // getWidth is 0 before the root is laid out, which makes availableWidth negative
                // and falls back to the 20dp minimum.
                int width = rootLayout.getWidth();
                Insets currentInsets = (Insets) pageLayout.insets;
                int availableWidth = width - currentInsets.left - currentInsets.right;
                // 内容宽度最多 640dp，两侧至少留 20dp
                int sidePadding = Math.max(ScreenUtils.dpToPx(20), (availableWidth - ScreenUtils.dpToPx(640)) / 2);
                PullToRefreshLayout centeredRefreshLayout = (PullToRefreshLayout) pageLayout.centeredRefreshLayout;
                // The centred list gets the same top and bottom padding as the plain list; only
                // its sides differ.
                centeredRefreshLayout.getRecyclerView()
                        .setPadding(((Insets) pageLayout.insets).left + sidePadding, ScreenUtils.dpToPx(10),
                        sidePadding + ((Insets) pageLayout.insets).right,
                        ScreenUtils.dpToPx(pageLayout.bottomPaddingDp) + ((Insets) pageLayout.insets).bottom);
                ((PullToRefreshLayout) pageLayout.refreshLayout).setRefreshIndicatorTopInsetPx(0);
                centeredRefreshLayout.setRefreshIndicatorTopInsetPx(0);
                pageLayout.applyTopOffset(24, (View) pageLayout.overlayView);
                pageLayout.applyTopOffset(92, (View) pageLayout.placeholderView);
                return;
            case 1:
                // Branch 1: value is Insets; the app bar takes them as margins first and then the
                // wrapped consumer gets the same Insets, so it sees the bar already updated.
                View appBar = (AppBarLayout) first;
                Consumer consumer2 = (Consumer) second;
                Insets headerLayoutState = (Insets) value;
                ViewGroup.MarginLayoutParams marginParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                marginParams.topMargin = headerLayoutState.top;
                marginParams.leftMargin = headerLayoutState.left;
                marginParams.rightMargin = headerLayoutState.right;
                appBar.setLayoutParams(marginParams);
                consumer2.accept(headerLayoutState);
                return;
            case 2:
                // Branches 2 to 4 do the same thing for different owners: the list's current
                // bottom padding and the Boolean in value go to GridConfig.scrollTo; a null value
                // throws when it is unboxed.
                Follow follow = (Follow) first;
                View followList = (RecyclerView) second;
                Boolean followFlag = (Boolean) value;
                int pageKey = Follow.pageKey;
                GridConfig lazyValue = follow.lazyValue;
                boolean followValue = followFlag;
                lazyValue.scrollTo(followList.getPaddingBottom(), followValue);
                return;
            case 3:
                GridConfig gridConfig = (GridConfig) first;
                View gridList = (RecyclerView) second;
                boolean gridValue = (Boolean) value;
                gridConfig.scrollTo(gridList.getPaddingBottom(), gridValue);
                return;
            case 4:
                PostDraftsActivity postDraftsActivity = (PostDraftsActivity) first;
                View draftsList = (RecyclerView) second;
                Boolean draftsFlag = (Boolean) value;
                int stateLoading = PostDraftsActivity.STATE_LOADING;
                GridConfig scrollTracker = postDraftsActivity.scrollTracker;
                boolean draftsValue = draftsFlag;
                scrollTracker.scrollTo(draftsList.getPaddingBottom(), draftsValue);
                return;
            case 5:
                // Branch 5: while the panel is not dismissing, the string and consumer are wrapped
                // in a DispatchRunnable stored as pendingAction before dismiss is called, so the
                // action is in place when dismissal runs; a call that arrives once dismissing is
                // true is dropped.
                EditableCardPanel editableCardPanel = (EditableCardPanel) first;
                Consumer consumer3 = (Consumer) second;
                String str = (String) value;
                if (!editableCardPanel.dismissing) {
                    editableCardPanel.pendingAction = new DispatchRunnable(consumer3, str, (byte) 28);
                    editableCardPanel.dismiss();
                    return;
                }
                return;
            default:
                // Default: first is a one-element Boolean array kept between calls as the last
                // forwarded value. The consumer is called on the first snapshot, while the slot is
                // still null, and after that only when largeScreen flips; e.g. true, true, false
                // forwards true and then false.
                Boolean[] boolArr = (Boolean[]) first;
                Consumer consumer = (Consumer) second;
                ConfigSnapshot configSnapshot = (ConfigSnapshot) value;
                if (boolArr[0] == null || boolArr[0].booleanValue() != configSnapshot.largeScreen) {
                    boolArr[0] = Boolean.valueOf(configSnapshot.largeScreen);
                    consumer.accept(Boolean.valueOf(configSnapshot.largeScreen));
                    return;
                }
                return;
        }
    }
}
