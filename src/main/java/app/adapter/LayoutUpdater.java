/*
 * Applies inset-driven layout changes for three screens as a Consumer, choosing by kind which
 * host, view and data types to cast to. Kind 0 posts an adapter update carrying the received map
 * onto the RecyclerView's queue. Kind 1 turns Insets into margins on the app bar and pager and
 * resizes an optional view. Other kinds lay out the replies screen from a ConfigSnapshot and fall
 * back to the status and navigation bar heights when it carries no insets.
 */
package app.adapter;

import app.notifications.TaskRunnable4;
import app.ui2.DeviceSizeUtil;
import app.ui3.TextSizeUtils;
import com.google.android.material.appbar.AppBarLayout;
import app.insets.ConfigSnapshot;
import app.theme.ColorUtils;
import app.callback2.TabStripView;
import app.community.detail.ReplyListController;
import androidx.core.graphics.Insets;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import app.base.BaseActivity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;


import com.talverex.sailboat.Activity.community.PostDetail.MyRepliesActivity;
import com.talverex.sailboat.Activity.community.equipment.MyEquipmentActivity;
import com.talverex.sailboat.Activity.community.profile.RankingIndexActivity;

import java.util.Map;
import java.util.function.Consumer;

public final class LayoutUpdater implements Consumer {
    public final byte kind;
    public final BaseActivity host;
    public final View view;
    public final Object data;

    public LayoutUpdater(BaseActivity baseActivity, View view, Object obj, byte b) {
        this.kind = b;
        this.host = baseActivity;
        this.view = view;
        this.data = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0:
                MyEquipmentActivity myEquipmentActivity = (MyEquipmentActivity) host;
                RecyclerView recyclerView = (RecyclerView) view;
                RecyclerView.Adapter adapterNotifier = (RecyclerView.Adapter) data;
                Map map = (Map) obj;
                Object obj2 = MyEquipmentActivity.LOCK;
                // The work is posted rather than done inline, so it runs on the view's message
                // queue after the current pass, with the same adapter and map instances.
                recyclerView.post(new TaskRunnable4(myEquipmentActivity, recyclerView, adapterNotifier, map, (byte) 1));
                break;
            case 1:
                RankingIndexActivity rankingIndexActivity = (RankingIndexActivity) host;
                AppBarLayout appBar = (AppBarLayout) view;
                View view2 = (View) data;
                Insets headerState = (Insets) obj;
                int i = RankingIndexActivity.DEFAULT_MODE;
                CoordinatorLayout.LayoutParams marginParams = (CoordinatorLayout.LayoutParams) appBar.getLayoutParams();
                // The app bar takes the top, left and right insets as its margins.
                marginParams.topMargin = headerState.top;
                int i2 = headerState.left;
                marginParams.leftMargin = i2;
                int i3 = headerState.right;
                marginParams.rightMargin = i3;
                appBar.setLayoutParams(marginParams);
                CoordinatorLayout.LayoutParams marginParams2 = (CoordinatorLayout.LayoutParams)
                        rankingIndexActivity.viewPager.getLayoutParams();
                // The pager gets the same left and right margins as the app bar, and the top inset
                // value as its bottom margin.
                marginParams2.leftMargin = i2;
                marginParams2.rightMargin = i3;
                int i4 = headerState.top;
                marginParams2.bottomMargin = i4;
                rankingIndexActivity.viewPager.setLayoutParams(marginParams2);
                // The optional view is resized to the top inset only when its height differs,
                // which avoids an extra layout pass; a null view is skipped.
                if (view2 == null || view2.getLayoutParams().height == i4) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                layoutParams.height = i4;
                view2.setLayoutParams(layoutParams);
                break;
            default:
                MyRepliesActivity myRepliesActivity = (MyRepliesActivity) host;
                TabStripView tabStripView = (TabStripView) data;
                ConfigSnapshot configSnapshot = (ConfigSnapshot) obj;
                int i5 = MyRepliesActivity.categoryName;
                boolean z = configSnapshot.hasInsets;
                Insets insets = configSnapshot.insets;
                // The top offset is the inset top when the snapshot carries insets; otherwise it
                // is the status bar height.
                int i6 = z
                        ? insets.top
                        : ColorUtils.statusBarHeight(myRepliesActivity);
                ViewGroup.MarginLayoutParams marginParams3 = (ViewGroup.MarginLayoutParams)
                        myRepliesActivity.viewPager.getLayoutParams();
                // Layout params are reassigned only on a change, so repeated callbacks with the
                // same value request no layout.
                if (marginParams3.topMargin != i6) {
                    marginParams3.topMargin = i6;
                    myRepliesActivity.viewPager.setLayoutParams(marginParams3);
                }
                // The constructor's view, if one was given, gets the same top offset as its
                // height.
                if (view != null && view.getLayoutParams().height != i6) {
                    view.getLayoutParams().height = i6;
                    view.requestLayout();
                }
                int scaledSizeDp = DeviceSizeUtil.getScaledSizeDp(myRepliesActivity);
                LinearLayout.LayoutParams layoutParams2 =
                        (LinearLayout.LayoutParams) tabStripView.getLayoutParams();
                int i7 = insets.left;
                int i8 = insets.right;
                // Each side margin adds the scaled size to that side's inset. For example, a
                // scaled size of 16 with a left inset of 30 gives a left margin of 46.
                layoutParams2.leftMargin = scaledSizeDp + i7;
                layoutParams2.rightMargin = i8 + scaledSizeDp;
                layoutParams2.height = TextSizeUtils.calculateMinHeight(myRepliesActivity, 42);
                tabStripView.setLayoutParams(layoutParams2);
                // Bottom padding is 16 dp converted to pixels plus either the bottom inset or,
                // without insets, the navigation bar height.
                int pxToDp = ColorUtils.dpToPx(16)
                        + (configSnapshot.hasInsets ? insets.bottom
                        : ColorUtils.navigationBarHeight(myRepliesActivity));
                // Every tab's list gets the same padding and a refresh, including tabs that are
                // not on screen.
                for (ReplyListController replyListController : myRepliesActivity.tabPages) {
                    replyListController.recyclerView.setPadding(
                            scaledSizeDp + i7,
                            ColorUtils.dpToPx(8),
                            i8 + scaledSizeDp,
                            pxToDp);
                    replyListController.refreshLater();
                }
                // The title uses the same horizontal offsets as the tab strip and the lists.
                myRepliesActivity.titleView.setPadding(
                        scaledSizeDp + i7, 0, i8 + scaledSizeDp, 0);
                myRepliesActivity.updateEmptyState();
                break;
        }
    }
}
