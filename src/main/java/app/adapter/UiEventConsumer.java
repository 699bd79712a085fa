/*
 * Routes values handed to a java.util.function.Consumer into one of twenty-four UI handlers,
 * chosen by a byte kind fixed when the object is built. The target passed to the constructor and
 * the value passed to accept are both raw Objects, and each branch casts them to the pair of types
 * it expects. Most branches react to layout signals: a Boolean mode flag, an Insets value or a
 * ConfigSnapshot. They turn these into padding, margins, widths or view moves on the target. Other
 * branches take a JSONObject, String or Display and call into a screen. The only state kept here
 * is the two final fields; every handler writes into the target's own fields and views.
 */
package app.adapter;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.comment.CommentViews;
import androidx.core.graphics.Insets;
import app.ui2.StaggeredSpanUtil;
import app.discover.AppListView;
import app.discover.AppCollectionsPage;
import app.discover.DigitalLibraryView;
import app.discover.ProfileCardView;
import app.discover.GalaxyFeaturedView;
import app.discover.GalaxyHotList;
import app.discover.NewsPageView;
import app.discover.RankingPageView;
import app.discover.QaFeedView;
import app.discover.DiscoverTabs;
import app.discover.TopicBoardView;
import app.vote.LoadMoreChecker;
import app.vote.RefreshRecyclerLayout;
import VideoQueryResult.ReferenceCleaner;

import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.community.detail.CommentInputDialog;
import app.community.detail.OverlayScrollController;
import app.community.detail.VideoLoadCallback;
import app.community.widget.ImagePickerView;
import app.galaxy.ui.AdaptiveSideLayout;
import app.galaxy.ui.GalaxyBottomBar;
import app.galaxy.ui.RefreshController;
import app.grid.GridConfig;
import app.insets.ConfigSnapshot;
import app.insets.InsetsAwareLayout;
import app.insets.TabletUiPlacementObserver;
import app.insets.WindowInsetsWatcher;
import app.largetitle.ToolbarHelper;
import app.login.DispatchRunnable;
import app.publish.ui.ExpandablePanelLayout;
import app.refresh.PullToRefreshLayout;
import app.session.SessionUtils;
import app.theme.ColorUtils;
import app.ui3.ListFormatter;
import app.upload.ForumClient;
import app.upload.SailboatApi;
import app.widget.picker.ActionRunnable;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.apps.AppCollectionsActivity;
import com.talverex.sailboat.Activity.community.apps.AppStoreListActivity;
import com.talverex.sailboat.Activity.community.equipment.AddEquipmentActivity;
import com.talverex.sailboat.Activity.community.photography.PhotoVotingActivity;
import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.community.profile.favorites;
import com.talverex.sailboat.Activity.community.topic.TopicHeatRankingActivity;
import com.talverex.sailboat.Activity.community.topic.search;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;
import com.talverex.sailboat.setting.HdrImageTestActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.function.Consumer;

import org.json.JSONObject;

public final class UiEventConsumer implements Consumer {
    /**
     * Picks the branch in accept. It must match the runtime type of target, because a mismatched
     * pair fails with a ClassCastException only when accept first runs, not at construction.
     */
    public final byte kind;
    /**
     * The receiver the chosen branch acts on. It is cast on every call and never replaced, so one
     * instance always serves the same object.
     */
    public final Object target;

    /**
     * Only stores the two arguments; no check ties the byte to the object's type here.
     */
    public UiEventConsumer(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    /**
     * Runs the handler for kind on the received value, synchronously and on the caller's thread.
     * The value is cast without a null check, so a null value or target makes most branches throw
     * on first use.
     */
    @Override
    public final void accept(Object obj) {
        // Only case 10 assigns this, and only when the snapshot reports insets. Null there means:
        // use the system navigation bar height for the bottom and no side insets for the margins.
        Insets headerLayoutState = null;
        // kind selects the target type and the handler applied to the received value
        switch (this.kind) {
            // Ignores the flag's value and always applies a fixed top inset of 32 units, scaled by
            // ColorUtils.dipToPx, to the equipment screen's bottom panel.
            case 0:
                AddEquipmentActivity addEquipmentActivity = (AddEquipmentActivity) this.target;
                Boolean bool = (Boolean) obj;
                int i = AddEquipmentActivity.DEFAULT_STATE;
                DigitalLibraryView digitalLibraryView = addEquipmentActivity.bottomPanel;
                digitalLibraryView.setTopInset(ColorUtils.dipToPx(32));
                return;
            // Passes the flag to the category page's grid together with a fixed 32-unit offset, so
            // only the mode flag varies between calls.
            case 1:
                LibraryCategoryPage libraryCategoryPage = (LibraryCategoryPage) this.target;
                Boolean bool2 = (Boolean) obj;
                GridConfig gridConfig = libraryCategoryPage.scrollController;
                boolean booleanValue = bool2.booleanValue();
                gridConfig.scrollTo(ColorUtils.dipToPx(32), booleanValue);
                return;
            // Handles the result of a save in the purchase date dialog. true means the save
            // succeeded and closes the dialog; false keeps it open so the user can retry.
            case 2:
                PurchaseDateDialog purchaseDateDialog = (PurchaseDateDialog) this.target;
                Boolean bool3 = (Boolean) obj;
                // saving is cleared before updateButtons runs, so the buttons are refreshed in
                // their not-saving state whether the save worked or not.
                purchaseDateDialog.saving = false;
                purchaseDateDialog.updateButtons();
                // A successful save dismisses only a dialog that is still showing; if showing is
                // false, nothing more happens.
                if (bool3.booleanValue() && purchaseDateDialog.showing) {
                    purchaseDateDialog.dismiss();
                    return;
                }
                return;
            // Copies all four inset values straight into the frame's padding. Any earlier padding
            // is replaced, not added to.
            case 3:
                FrameLayout frameLayout = (FrameLayout) this.target;
                Insets headerLayoutState2 = (Insets) obj;
                frameLayout.setPadding(headerLayoutState2.left, headerLayoutState2.top, headerLayoutState2.right, headerLayoutState2.bottom);
                return;
            // Stores the column flag and then reschedules the layout's load-more check on its
            // recycler view.
            case 4:
                RefreshRecyclerLayout refreshRecyclerLayout = (RefreshRecyclerLayout) this.target;
                Boolean bool4 = (Boolean) obj;
                // The flag is stored before the checker is posted, so the checker reads the new
                // value when it runs.
                refreshRecyclerLayout.singleColumn = bool4;
                View contentView = refreshRecyclerLayout.recyclerView;
                LoadMoreChecker loadMoreChecker = refreshRecyclerLayout.layoutRunnable;
                // Removing pending copies before posting means a burst of events leaves exactly
                // one queued run of the checker, not one per event.
                contentView.removeCallbacks(loadMoreChecker);
                contentView.post(loadMoreChecker);
                return;
            // Passes a profile JSON object on to the Profile screen, which applies it as a whole.
            case 5:
                Profile profile = (Profile) this.target;
                JSONObject jSONObject = (JSONObject) obj;
                String[] strArr = Profile.PROFILE_KEYS;
                profile.applyProfile(jSONObject);
                return;
            // Rebuilds the panel layout when the large-screen state changes, then reapplies layout
            // mode and padding on every snapshot.
            case 6:
                ExpandablePanelLayout expandablePanelLayout = (ExpandablePanelLayout) this.target;
                ConfigSnapshot configSnapshot = (ConfigSnapshot) obj;
                boolean z2 = configSnapshot.largeScreen;
                Insets headerLayoutState3 = configSnapshot.insets;
                // The heavy reparenting below runs only on a real change of largeScreen, so
                // repeated snapshots with the same value skip straight to the padding step.
                if (expandablePanelLayout.expandFillsHeight != z2) {
                    expandablePanelLayout.expandFillsHeight = z2;
                    // Scroll offset and focus are captured before any view moves. After
                    // reparenting, listContainer.getTop() and the scroll position no longer
                    // describe what the user saw. Example: scrollY 500 with the list top at 200
                    // stores 300.
                    expandablePanelLayout.pendingScrollY = Integer.valueOf(expandablePanelLayout.scrollView.getScrollY() - expandablePanelLayout.listContainer.getTop());
                    expandablePanelLayout.scrollToTop = expandablePanelLayout.scrollView.getScrollY() == 0;
                    // findFocus returns the focused view inside nextSibling, or null. A missing
                    // nextSibling also gives null, and then no focus is restored later.
                    expandablePanelLayout.pendingFocusView = expandablePanelLayout.nextSibling == null ? null : expandablePanelLayout.nextSibling.findFocus();
                    // Large mode stacks header, phone, side and bottom containers at indexes 0 to
                    // 3 of innerColumn. Phone and side get a 12-unit top gap, and side keeps a
                    // copy of its current params.
                    if (z2) {
                        View view = expandablePanelLayout.headerContainer;
                        LinearLayout linearLayout = expandablePanelLayout.innerColumn;
                        ExpandablePanelLayout.reparentView(view, linearLayout, 0, new LinearLayout.LayoutParams(-1, -2));
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                        layoutParams.topMargin = ColorUtils.dpToPx(12);
                        ExpandablePanelLayout.reparentView(expandablePanelLayout.phoneContainer, linearLayout, 1, layoutParams);
                        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) expandablePanelLayout.sideContainer.getLayoutParams());
                        layoutParams2.topMargin = ColorUtils.dpToPx(12);
                        ExpandablePanelLayout.reparentView(expandablePanelLayout.sideContainer, linearLayout, 2, layoutParams2);
                        ExpandablePanelLayout.reparentView(expandablePanelLayout.bottomContainer, linearLayout, 3, new LinearLayout.LayoutParams(-1, -2));
                        // nextSibling must leave listContainer before it is added to
                        // backdropFrame, because an Android View can have only one parent and
                        // addView on an attached child throws. The frame itself is appended after
                        // the bottom container.
                        if (expandablePanelLayout.nextSibling != null) {
                            LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(-1, -2);
                            layoutParams3.topMargin = ColorUtils.dpToPx(12);
                            linearLayout.addView(expandablePanelLayout.backdropFrame, layoutParams3);
                            LinearLayout linearLayout2 = expandablePanelLayout.listContainer;
                            View view2 = expandablePanelLayout.nextSibling;
                            linearLayout2.removeView(view2);
                            ViewGroup viewGroup = expandablePanelLayout.backdropFrame;
                            viewGroup.addView(view2, new FrameLayout.LayoutParams(-1, -2));
                        }
                    } else {
                        // Compact mode moves header, side and phone back into desktopContainer at
                        // indexes 0 to 2, using the params saved for each. The side container
                        // keeps its current height.
                        View view3 = expandablePanelLayout.headerContainer;
                        LinearLayout linearLayout3 = expandablePanelLayout.desktopContainer;
                        ExpandablePanelLayout.reparentView(view3, linearLayout3, 0, new LinearLayout.LayoutParams(expandablePanelLayout.headerParams));
                        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(expandablePanelLayout.sideParams);
                        layoutParams4.height = expandablePanelLayout.sideContainer.getLayoutParams().height;
                        ExpandablePanelLayout.reparentView(expandablePanelLayout.sideContainer, linearLayout3, 1, layoutParams4);
                        ExpandablePanelLayout.reparentView(expandablePanelLayout.phoneContainer, linearLayout3, 2, new LinearLayout.LayoutParams(expandablePanelLayout.phoneParams));
                        // The wrapping is undone in reverse order. The sibling leaves the frame,
                        // the frame leaves the column, and then the sibling goes back into
                        // listContainer at insertIndex with its saved params.
                        if (expandablePanelLayout.nextSibling != null) {
                            expandablePanelLayout.backdropFrame.removeView(expandablePanelLayout.nextSibling);
                            expandablePanelLayout.innerColumn.removeView(expandablePanelLayout.backdropFrame);
                            ExpandablePanelLayout.reparentView(expandablePanelLayout.nextSibling, expandablePanelLayout.listContainer, expandablePanelLayout.insertIndex, new LinearLayout.LayoutParams(expandablePanelLayout.nextSiblingParams));
                        }
                        // Appending at getChildCount() puts the bottom container after every other
                        // child. This step runs after nextSibling is reinserted, so the bottom
                        // container ends up after it.
                        LinearLayout linearLayout4 = expandablePanelLayout.bottomContainer;
                        LinearLayout linearLayout5 = expandablePanelLayout.listContainer;
                        ExpandablePanelLayout.reparentView(linearLayout4, linearLayout5, linearLayout5.getChildCount(), new LinearLayout.LayoutParams(expandablePanelLayout.bottomParams));
                    }
                    // Visibility 0 is VISIBLE and 8 is GONE, so the side panel scroller exists in
                    // the layout only in large mode.
                    expandablePanelLayout.panelScroll.setVisibility(z2 ? 0 : 8);
                    // In large mode the scroll view gets width 0 with weight 3, so it takes a
                    // weighted share of the row, plus a 16-unit left margin. Otherwise it matches
                    // the parent with weight 0 and no margin.
                    LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(z2 ? 0 : -1, -1, z2 ? 3.0f : 0.0f);
                    layoutParams5.leftMargin = z2 ? ColorUtils.dpToPx(16) : 0;
                    expandablePanelLayout.scrollView.setLayoutParams(layoutParams5);
                    // Large mode gives scroll view, header and phone containers a fresh panel
                    // background and clips them to its outline. Compact mode removes it, and the
                    // header goes back to its saved background.
                    expandablePanelLayout.scrollView.setBackground(z2 ? expandablePanelLayout.createPanelBackground() : null);
                    expandablePanelLayout.scrollView.setClipToOutline(z2);
                    expandablePanelLayout.headerContainer.setBackground(z2 ? expandablePanelLayout.createPanelBackground() : expandablePanelLayout.headerBackground);
                    expandablePanelLayout.headerContainer.setClipToOutline(z2);
                    expandablePanelLayout.phoneContainer.setBackground(z2 ? expandablePanelLayout.createPanelBackground() : null);
                    expandablePanelLayout.phoneContainer.setClipToOutline(z2);
                    LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) expandablePanelLayout.listContainer.getLayoutParams();
                    layoutParams6.topMargin = z2 ? 0 : ColorUtils.dpToPx(1);
                    expandablePanelLayout.listContainer.setLayoutParams(layoutParams6);
                    LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) expandablePanelLayout.anchorRoot.getLayoutParams();
                    // The anchor root fills its share with weight 1 in large mode and returns to
                    // its saved weight otherwise. When anchorView is a separate view, its height
                    // switches between match-parent and its saved height in the same way.
                    layoutParams7.weight = z2 ? 1.0f : expandablePanelLayout.anchorWeight;
                    expandablePanelLayout.anchorRoot.setLayoutParams(layoutParams7);
                    if (expandablePanelLayout.anchorRoot != expandablePanelLayout.anchorView) {
                        ViewGroup.LayoutParams layoutParams8 = expandablePanelLayout.anchorView.getLayoutParams();
                        layoutParams8.height = z2 ? -1 : expandablePanelLayout.anchorHeight;
                        expandablePanelLayout.anchorView.setLayoutParams(layoutParams8);
                    }
                    // When a focused view was captured, it takes focus again and the saved scroll
                    // offset is dropped, so scrolling follows focus rather than the stored number.
                    View view4 = expandablePanelLayout.pendingFocusView;
                    if (view4 != null) {
                        view4.requestFocus();
                        expandablePanelLayout.pendingScrollY = null;
                    }
                }
                // Runs for every snapshot, even when largeScreen did not change, so layout mode
                // always follows the current tablet flag.
                expandablePanelLayout.applyLayoutMode(!configSnapshot.tablet);
                // All padding is zero unless expandFillsHeight is set. Example: left inset 30,
                // right 0 and dpToPx(20) of 60 give left 90, right 60, top dpToPx(12) and bottom
                // dpToPx(16).
                int extraPadding = expandablePanelLayout.expandFillsHeight ? ColorUtils.dpToPx(20) : 0;
                int leftPadding = expandablePanelLayout.expandFillsHeight ? headerLayoutState3.left + extraPadding : 0;
                int rightPadding = expandablePanelLayout.expandFillsHeight ? extraPadding + headerLayoutState3.right : 0;
                int topPadding = expandablePanelLayout.expandFillsHeight ? ColorUtils.dpToPx(12) : 0;
                int bottomPadding = expandablePanelLayout.expandFillsHeight ? ColorUtils.dpToPx(16) : 0;
                // Padding is set only when one of the four sides differs, so an unchanged snapshot
                // does not trigger another layout pass.
                if (expandablePanelLayout.getPaddingLeft() != leftPadding || expandablePanelLayout.getPaddingRight() != rightPadding || expandablePanelLayout.getPaddingTop() != topPadding || expandablePanelLayout.getPaddingBottom() != bottomPadding) {
                    expandablePanelLayout.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
                    return;
                }
                return;
            // Lays out the detail screen as one pane or as two panes side by side from a
            // ConfigSnapshot, keeping the list's scroll place when the mode flips.
            case 7:
                OverlayScrollController overlayScrollController = (OverlayScrollController) this.target;
                ConfigSnapshot configSnapshot2 = (ConfigSnapshot) obj;
                View view5 = overlayScrollController.scrim;
                View view6 = overlayScrollController.anchorView;
                View view7 = overlayScrollController.topView;
                View view8 = overlayScrollController.scrollView;
                RecyclerView recyclerView = overlayScrollController.recycler;
                CoordinatorLayout.LayoutParams marginParams = overlayScrollController.recyclerParams;
                int width = configSnapshot2.width;
                // Insets and the hasInsets flag are stored on the controller first, because every
                // width and margin below reads them from there.
                overlayScrollController.state = configSnapshot2.insets;
                overlayScrollController.collapsed = configSnapshot2.hasInsets;
                // Two-pane mode (kept in the field rtl) needs both a sheet and a large screen. z4
                // records whether that mode flips on this call, and it is computed before rtl is
                // overwritten.
                boolean z3 = overlayScrollController.hasSheet && configSnapshot2.largeScreen;
                boolean z4 = overlayScrollController.rtl != z3;
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Position, pixel offset and scroll view scroll are read before any params change,
                // so the old place can be restored after relayout. firstPosition is -1
                // (RecyclerView.NO_POSITION) when no item is visible.
                int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();
                View firstView = linearLayoutManager.findViewByPosition(firstPosition);
                // The offset is the first item's decorated top minus the list's top padding, so it
                // stays valid after the padding changes below.
                int firstOffset = firstView == null ? 0 : linearLayoutManager.getDecoratedTop(firstView) - recyclerView.getPaddingTop();
                int scrollY = view8.getScrollY();
                overlayScrollController.rtl = z3;
                Insets insetState = overlayScrollController.state;
                // Example: width 1000 and insets of 40 on each side give contentWidth 920. In
                // two-pane mode, with dpToPx(16) at 48, each pane is (920 - 48) / 2 = 436.
                int contentWidth = width - insetState.left - insetState.right;
                int paneWidth;
                if (z3) {
                    paneWidth = (contentWidth - ColorUtils.dpToPx(16)) / 2;
                } else {
                    paneWidth = contentWidth;
                }
                // Continuing the example, maxOffset is 436, paneEnd is 40 + 436 = 476, minHeight
                // (the second pane's left edge) is 524, and pendingOffset is max(1, 1000 - 40 -
                // 524) = 436. The max keeps that width at least 1 on very narrow windows.
                overlayScrollController.maxOffset = paneWidth;
                int paneEnd = overlayScrollController.state.left + paneWidth;
                overlayScrollController.minHeight = ColorUtils.dpToPx(16) + paneEnd;
                overlayScrollController.pendingOffset = Math.max(1, width - overlayScrollController.state.right - overlayScrollController.minHeight);
                // The top offset is the top inset when the snapshot has insets; otherwise it falls
                // back to the status bar height from ColorUtils.
                overlayScrollController.lastScrollPos = overlayScrollController.collapsed ? overlayScrollController.state.top : ColorUtils.statusBarHeight(overlayScrollController.parentLayout.getContext());
                // The top view, container and overlay all start at the left inset with the pane
                // width, so in two-pane mode they fill the first pane only.
                overlayScrollController.applyHorizontalLayout(view7, overlayScrollController.topParams, overlayScrollController.state.left, overlayScrollController.maxOffset);
                overlayScrollController.applyHorizontalLayout(overlayScrollController.container, overlayScrollController.containerParams, overlayScrollController.state.left, overlayScrollController.maxOffset);
                overlayScrollController.applyHorizontalLayout(overlayScrollController.overlayView, overlayScrollController.overlayParams, overlayScrollController.state.left, overlayScrollController.maxOffset);
                CoordinatorLayout.LayoutParams marginParams2 = (CoordinatorLayout.LayoutParams) view7.getLayoutParams();
                // The top margin is written only on change, which avoids another layout request
                // when the offset stays the same.
                if (marginParams2.topMargin != overlayScrollController.lastScrollPos) {
                    marginParams2.topMargin = overlayScrollController.lastScrollPos;
                    view7.setLayoutParams(marginParams2);
                }
                CoordinatorLayout.LayoutParams marginParams3 = (CoordinatorLayout.LayoutParams) view6.getLayoutParams();
                // The anchor view loses its coordinator behavior in two-pane mode or when fading
                // is enabled. It then takes the second pane's width and left edge; gravity 51 is
                // Gravity.TOP|Gravity.LEFT. In one-pane mode it copies the recycler's params.
                marginParams3.setBehavior((overlayScrollController.rtl || overlayScrollController.fadeEnabled) ? null : overlayScrollController.anchorBehavior);
                marginParams3.width = overlayScrollController.rtl ? overlayScrollController.pendingOffset : marginParams.width;
                marginParams3.gravity = overlayScrollController.rtl ? 51 : marginParams.gravity;
                marginParams3.leftMargin = overlayScrollController.rtl ? overlayScrollController.minHeight : marginParams.leftMargin;
                marginParams3.rightMargin = overlayScrollController.rtl ? 0 : marginParams.rightMargin;
                marginParams3.topMargin = overlayScrollController.rtl ? overlayScrollController.lastScrollPos : marginParams.topMargin;
                marginParams3.bottomMargin = overlayScrollController.rtl ? overlayScrollController.state.bottom : marginParams.bottomMargin;
                view6.setLayoutParams(marginParams3);
                // Nested scrolling is turned off in two-pane mode, so the list no longer drives
                // the coordinator's scrolling behaviors.
                recyclerView.setNestedScrollingEnabled(!overlayScrollController.rtl);
                CoordinatorLayout.LayoutParams marginParams4 = (CoordinatorLayout.LayoutParams) view8.getLayoutParams();
                marginParams4.setBehavior(overlayScrollController.fadeEnabled ? null : overlayScrollController.scrollingBehavior);
                marginParams4.width = overlayScrollController.maxOffset;
                marginParams4.leftMargin = overlayScrollController.state.left;
                view8.setLayoutParams(marginParams4);
                int scrollRange = overlayScrollController.scrollRange;
                // With fading enabled, the scroll view is padded down by the top offset plus
                // scrollRange. The recycler gets the same padding in one-pane mode only and none
                // in two-pane mode.
                int i8 = overlayScrollController.fadeEnabled ? overlayScrollController.lastScrollPos + scrollRange : 0;
                if (view8.getPaddingTop() != i8) {
                    view8.setPadding(view8.getPaddingLeft(), i8, view8.getPaddingRight(), view8.getPaddingBottom());
                }
                if (overlayScrollController.rtl) {
                    i8 = 0;
                }
                if (recyclerView.getPaddingTop() != i8) {
                    recyclerView.setPadding(recyclerView.getPaddingLeft(), i8, recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
                }
                View headerBackground = overlayScrollController.headerBackground;
                // The optional header background copies the top view's width and side margins. Its
                // height is offset plus scrollRange plus 40 units, and params are written only
                // when one of these differs.
                if (headerBackground != null) {
                    CoordinatorLayout.LayoutParams marginParams5 = (CoordinatorLayout.LayoutParams) headerBackground.getLayoutParams();
                    int headerTop = overlayScrollController.lastScrollPos + scrollRange;
                    int i9 = ColorUtils.dpToPx(40) + headerTop;
                    if (marginParams5.width != marginParams2.width || marginParams5.leftMargin != marginParams2.leftMargin || marginParams5.rightMargin != marginParams2.rightMargin || marginParams5.height != i9) {
                        marginParams5.width = marginParams2.width;
                        marginParams5.leftMargin = marginParams2.leftMargin;
                        marginParams5.rightMargin = marginParams2.rightMargin;
                        marginParams5.height = i9;
                        marginParams5.gravity = 51;
                        overlayScrollController.headerBackground.setLayoutParams(marginParams5);
                    }
                }
                CoordinatorLayout.LayoutParams marginParams6 = (CoordinatorLayout.LayoutParams) view5.getLayoutParams();
                Insets scrimState = overlayScrollController.state;
                // Centers the scrim horizontally in the content area. Example: contentWidth 920,
                // scrim width 200 and left inset 40 give a left margin of 360 + 40 = 400.
                marginParams6.leftMargin = (contentWidth - marginParams6.width) / 2 + scrimState.left;
                marginParams6.topMargin = overlayScrollController.lastScrollPos;
                marginParams6.bottomMargin = scrimState.bottom;
                view5.setLayoutParams(marginParams6);
                // Visibility, content attachment, header alpha and the callback run after all
                // params are set, so each of them sees the final layout.
                overlayScrollController.updateVisibility();
                overlayScrollController.attachContent();
                // The scroll place is restored only when the mode flipped; a fling still running
                // is stopped first so it cannot override the jump.
                if (z4) {
                    recyclerView.stopScroll();
                    // Entering two-pane mode with item 0 visible moves the list to item 1 and
                    // posts a DispatchRunnable with the old offset, which runs after this layout
                    // pass.
                    if (overlayScrollController.rtl && firstPosition == 0) {
                        view8.post(new DispatchRunnable(overlayScrollController, firstOffset, (byte) 8));
                        linearLayoutManager.scrollToPositionWithOffset(1, 0);
                    } else if (!overlayScrollController.rtl && firstPosition <= 1) {
                        linearLayoutManager.scrollToPositionWithOffset(0, -scrollY);
                    } else if (firstPosition != -1) {
                        linearLayoutManager.scrollToPositionWithOffset(firstPosition, firstOffset);
                    }
                }
                overlayScrollController.updateHeaderAlpha();
                overlayScrollController.callback.run();
                return;
            // Switches the post detail screen to the post in the JSON object. It resets paging,
            // sort, input and view flags, then binds the new post and starts fresh loads.
            case 8:
                TopicPostDetail topicPostDetail = (TopicPostDetail) this.target;
                JSONObject jSONObject2 = (JSONObject) obj;
                int i13 = TopicPostDetail.initialPage;
                // Paging state goes back to the first page, sorted by "hot" with mode 1, before
                // anything is bound, so later list loads start clean.
                topicPostDetail.loadGeneration++;
                topicPostDetail.loadingMore = false;
                topicPostDetail.replyPending = false;
                topicPostDetail.needsRefresh = true;
                topicPostDetail.autoScroll = true;
                topicPostDetail.sortMode = 1;
                topicPostDetail.sortKey = "hot";
                topicPostDetail.reachedEnd = false;
                topicPostDetail.adapter.setMode(1);
                topicPostDetail.pendingTitle = null;
                topicPostDetail.pendingReport = null;
                CommentInputDialog commentInputDialog = topicPostDetail.inputDialog;
                // Any open input dialog is emptied of typed text, mentioned users and picked
                // images, so nothing written for the previous post carries over.
                if (commentInputDialog != null) {
                    TextView inputEditText = commentInputDialog.inputEditText;
                    if (inputEditText != null) {
                        inputEditText.setText("");
                    }
                    commentInputDialog.mentionedUsers.clear();
                    CommentViews commentViews = topicPostDetail.inputDialog.layoutHolder;
                    if (commentViews != null) {
                        ((ImagePickerView) commentViews.imagePicker).clearImages();
                    }
                }
                topicPostDetail.loaded = false;
                topicPostDetail.liked = false;
                topicPostDetail.filtering = false;
                topicPostDetail.hasAttachment = false;
                topicPostDetail.editing = false;
                topicPostDetail.helper.setListener(null);
                topicPostDetail.highlighted = false;
                topicPostDetail.expanded = false;
                // optLong returns 0 when "id" is absent. postId is set before bindPost,
                // header.bind and the fetch, because all of them read it.
                topicPostDetail.postId = jSONObject2.optLong("id");
                // Old responses are cleared and the list is scrolled back to its start before the
                // new post is bound into it.
                topicPostDetail.resetResponses();
                topicPostDetail.listView.scrollTo(0);
                topicPostDetail.bindPost(jSONObject2);
                topicPostDetail.header.bind(topicPostDetail.context.rootView,
                        TopicPostDetail.buildTitle(jSONObject2.optString("title"), jSONObject2), topicPostDetail.prefs, topicPostDetail.postId);
                long j = topicPostDetail.postId;
                // requestId is increased before being read, so each call hands VideoLoadCallback a
                // new id together with the post id.
                int i15 = ++topicPostDetail.requestId;
                topicPostDetail.refreshing = true;
                topicPostDetail.refreshList();
                ForumClient forumClient = topicPostDetail.client;
                VideoLoadCallback videoLoadCallback = new VideoLoadCallback(topicPostDetail, i15, j);
                ((SailboatApi) forumClient.apiHolder).fetchPost(j, -1, videoLoadCallback);
                // The list is reloaded only when the helper reports ready; otherwise the post
                // fetch goes out alone.
                if (topicPostDetail.helper.ready) {
                    topicPostDetail.reloadList(1, false);
                    return;
                }
                return;
            // Runs only the first Runnable of the array; the received JSON object is not read.
            case 9:
                Runnable[] runnableArr = (Runnable[]) this.target;
                JSONObject jSONObject3 = (JSONObject) obj;
                runnableArr[0].run();
                return;
            // Applies a ConfigSnapshot to the main screen. It sets tablet mode, sizes the bottom
            // bar and its gradient from the navigation inset, and pushes one bottom padding and
            // mode flag into every list on the screen.
            case 10:
                RefreshController refreshController = (RefreshController) this.target;
                ConfigSnapshot configSnapshot3 = (ConfigSnapshot) obj;
                AdaptiveSideLayout adaptiveSideLayout = refreshController.controller;
                boolean z5 = configSnapshot3.tablet;
                Insets headerLayoutState4 = configSnapshot3.insets;
                boolean z6 = configSnapshot3.hasInsets;
                adaptiveSideLayout.setTabletMode(z5);
                boolean z7 = configSnapshot3.largeScreen;
                View targetView = refreshController.target;
                // On tablets with insets, the target view's height follows the top inset, and it
                // is written only on change.
                if (targetView != null && z6 && configSnapshot3.tablet) {
                    ViewGroup.LayoutParams layoutParams9 = targetView.getLayoutParams();
                    if (layoutParams9.height != headerLayoutState4.top) {
                        layoutParams9.height = headerLayoutState4.top;
                        targetView.setLayoutParams(layoutParams9);
                    }
                }
                GalaxyBottomBar galaxyBottomBar = refreshController.owner;
                boolean z8 = configSnapshot3.landscapeTablet;
                if (z6) {
                    headerLayoutState = headerLayoutState4;
                }
                TabletUiPlacementObserver tabletUiPlacementObserver = refreshController.refreshLayout;
                // Maps the placement setting to horizontal gravity: "center" gives 1
                // (CENTER_HORIZONTAL), "right" gives 5 (RIGHT), and any other value or null gives
                // 3 (LEFT).
                int i16 = "center".equals(tabletUiPlacementObserver.placement) ? 1 : "right".equals(tabletUiPlacementObserver.placement) ? 5 : 3;
                View view9 = galaxyBottomBar.gradientLayout;
                View view10 = galaxyBottomBar.navContainer;
                // The bottom inset comes from the snapshot when it has insets, and from the system
                // navigation bar height otherwise. A result of 0 or less is replaced by 16 units,
                // so the bar never sits flush with the edge.
                int navigationBarHeight2 = headerLayoutState == null ? ColorUtils.navigationBarHeight(galaxyBottomBar.activity) : headerLayoutState.bottom;
                if (navigationBarHeight2 <= 0) {
                    navigationBarHeight2 = ColorUtils.dpToPx(16);
                }
                FrameLayout.LayoutParams layoutParams10 = (FrameLayout.LayoutParams) view10.getLayoutParams();
                // 0x50 is Gravity.BOTTOM. Only landscape tablets use the placement gravity; others
                // center. Example: placement "right" on a landscape tablet gives 5 | 80 = 85.
                int navGravity = (!z8 ? 1 : i16) | 0x50;
                // Side margins are 24 units plus the side insets, or 24 units alone when insets
                // are absent.
                int navLeftMargin = ColorUtils.dpToPx(24) + (headerLayoutState == null ? 0 : headerLayoutState.left);
                int navRightMargin = ColorUtils.dpToPx(24) + (headerLayoutState == null ? 0 : headerLayoutState.right);
                if (layoutParams10.gravity != navGravity || layoutParams10.leftMargin != navLeftMargin || layoutParams10.rightMargin != navRightMargin) {
                    layoutParams10.gravity = navGravity;
                    layoutParams10.leftMargin = navLeftMargin;
                    layoutParams10.rightMargin = navRightMargin;
                    view10.setLayoutParams(layoutParams10);
                }
                // The nav bar's inset and the floating button position update only when the bottom
                // inset really changes.
                if (galaxyBottomBar.bottomInset != navigationBarHeight2) {
                    galaxyBottomBar.bottomInset = navigationBarHeight2;
                    galaxyBottomBar.navBar.setBottomInset(navigationBarHeight2);
                    galaxyBottomBar.updateFloatingButtonPosition();
                }
                FrameLayout.LayoutParams layoutParams11 = (FrameLayout.LayoutParams) view9.getLayoutParams();
                // Example: with a 48-pixel inset, the gradient is dpToPx(74) + 48 tall and list
                // bottom padding is dpToPx(90) + 48.
                int gradientHeight = ColorUtils.dpToPx(74) + navigationBarHeight2;
                if (layoutParams11.height != gradientHeight) {
                    layoutParams11.height = gradientHeight;
                    view9.setLayoutParams(layoutParams11);
                }
                int listBottomPadding = ColorUtils.dpToPx(90) + navigationBarHeight2;
                // hasMore is set true after the first full pass, so this early return skips the
                // list updates only when a previous pass already used the same flag and padding.
                if (refreshController.hasMore && refreshController.isLoading == z7 && refreshController.currentPage == listBottomPadding) {
                    return;
                }
                // The values are saved before the lists are touched, so the next identical
                // snapshot returns early.
                refreshController.hasMore = true;
                refreshController.isLoading = z7;
                refreshController.currentPage = listBottomPadding;
                galaxy galaxyActivity = refreshController.listener.owner;
                int i18 = galaxy.primaryKey;
                ListFormatter.applyPadding(galaxyActivity.loader2.recyclerView, z7, listBottomPadding);
                ListFormatter.applyPadding(galaxyActivity.observer.recyclerView, z7, listBottomPadding);
                ArrayList featuredRows = (ArrayList) galaxyActivity.listAdapter.runQueue;
                int featuredCount = featuredRows.size();
                // Every featured row gets margins of (4, 8) in large mode or (0, 12) otherwise,
                // along with the shared padding.
                for (int featuredIndex = 0; featuredIndex < featuredCount; featuredIndex++) {
                    GalaxyFeaturedView galaxyFeaturedView = (GalaxyFeaturedView) featuredRows.get(featuredIndex);
                    galaxyFeaturedView.adapter.setMargins(z7 ? 4 : 0, z7 ? 8 : 12);
                    ListFormatter.applyPadding(galaxyFeaturedView.recyclerView, z7, listBottomPadding);
                }
                NewsPageView newsPageView = galaxyActivity.feedController;
                RecyclerView recyclerView2 = newsPageView.recyclerView;
                // The news page's flag changes only on a real change, and an ActionRunnable is
                // posted to its recycler so it runs after the current pass.
                if (newsPageView.reachedEnd != z7) {
                    newsPageView.reachedEnd = z7;
                    recyclerView2.post(new ActionRunnable(newsPageView, (byte) 7));
                }
                ListFormatter.applyPadding(recyclerView2, z7, listBottomPadding);
                ListFormatter.applyPadding(galaxyActivity.bannerGroup.recyclerView, z7, listBottomPadding);
                ArrayList feedItems = galaxyActivity.adapter.tabs;
                int feedCount = feedItems.size();
                for (int feedIndex = 0; feedIndex < feedCount; feedIndex++) {
                    ListFormatter.applyPadding(((QaFeedView) feedItems.get(feedIndex)).recyclerView, z7, listBottomPadding);
                }
                // Hot lists that have a GridConfig take the padding and flag through it; the rest
                // get padding directly on their recycler.
                ArrayList sections = galaxyActivity.hotPage.tabs;
                int sectionCount = sections.size();
                for (int sectionIndex = 0; sectionIndex < sectionCount; sectionIndex++) {
                    GalaxyHotList galaxyHotList = (GalaxyHotList) sections.get(sectionIndex);
                    GridConfig hotListGrid = galaxyHotList.scrollHelper;
                    if (hotListGrid != null) {
                        hotListGrid.scrollTo(listBottomPadding, z7);
                    } else {
                        ListFormatter.applyPadding(galaxyHotList.recyclerView, z7, listBottomPadding);
                    }
                }
                galaxyActivity.listController.applyMode(listBottomPadding, z7);
                TopicBoardView topicBoardView = galaxyActivity.loader;
                PullToRefreshLayout pullToRefreshLayout = topicBoardView.recentList;
                LinearLayout.LayoutParams layoutParams12 = (LinearLayout.LayoutParams) pullToRefreshLayout.getLayoutParams();
                // The recent list is 160 units wide in large mode and 86 otherwise, and its params
                // are written only on change.
                int recentListWidth = ColorUtils.dipToPx(z7 ? 160 : 86);
                if (layoutParams12.width != recentListWidth) {
                    layoutParams12.width = recentListWidth;
                    pullToRefreshLayout.setLayoutParams(layoutParams12);
                }
                StaggeredSpanUtil.setBottomPadding(pullToRefreshLayout.getRecyclerView(), listBottomPadding);
                topicBoardView.paginator.scrollTo(listBottomPadding, z7);
                // The app list view may be null, so it is updated only when present; the two
                // managers always get the bottom padding.
                AppListView appListView = galaxyActivity.callback;
                if (appListView != null) {
                    appListView.applyLayout(listBottomPadding, z7);
                }
                galaxyActivity.manager.setBottomContentPadding(listBottomPadding);
                galaxyActivity.downloadManager.setBottomContentPadding(listBottomPadding);
                return;
            // Selects the tab whose title equals the string. An unknown title (indexOf -1) or the
            // tab already shown leaves the pager unchanged.
            case 11:
                galaxy galaxyVar = (galaxy) this.target;
                String str2 = (String) obj;
                int i19 = galaxy.primaryKey;
                int indexOf = galaxyVar.tabTitles.indexOf(str2);
                if (indexOf >= 0 && galaxyVar.contentSource.getCurrentItem() != indexOf) {
                    galaxyVar.adapter2.selectTab(indexOf, true);
                    return;
                }
                return;
            // Sets the received string as the toolbar title through ToolbarHelper.
            case 12:
                Toolbar toolbar2 = (Toolbar) this.target;
                String str3 = (String) obj;
                int i20 = PhotoVotingActivity.DEFAULT_FLAG;
                ToolbarHelper.applyTitle(toolbar2, str3);
                return;
            // Reapplies the mode flag to every tracked recycler, keeping each one's current bottom
            // padding so only the flag changes; every tracked grid gets the flag with offset 0.
            case 13:
                ReferenceCleaner referenceCleaner = (ReferenceCleaner) this.target;
                Boolean bool5 = (Boolean) obj;
                ArrayList referencedViews = (ArrayList) referenceCleaner.views;
                int viewCount = referencedViews.size();
                for (int viewIndex = 0; viewIndex < viewCount; viewIndex++) {
                    RecyclerView recyclerView3 = (RecyclerView) referencedViews.get(viewIndex);
                    ListFormatter.applyPadding(recyclerView3, bool5.booleanValue(), recyclerView3.getPaddingBottom());
                }
                ArrayList referencedGrids = (ArrayList) referenceCleaner.grids;
                int gridCount = referencedGrids.size();
                for (int gridIndex = 0; gridIndex < gridCount; gridIndex++) {
                    ((GridConfig) referencedGrids.get(gridIndex)).scrollTo(0, bool5.booleanValue());
                }
                return;
            // The padding is 24 units plus the navigation bar height. It is stored with the flag
            // on the collections page and then applied to every ranking page in its map, whatever
            // order that map gives.
            case 14:
                AppCollectionsActivity appCollectionsActivity = (AppCollectionsActivity) this.target;
                Boolean bool6 = (Boolean) obj;
                int i21 = AppCollectionsActivity.DEFAULT_INDEX;
                AppCollectionsPage collectionsController = appCollectionsActivity.collectionsController;
                boolean booleanValue2 = bool6.booleanValue();
                int collectionsPadding = ColorUtils.dipToPx(24) + ColorUtils.navigationBarHeight(appCollectionsActivity);
                collectionsController.preload = booleanValue2;
                collectionsController.selectedIndex = collectionsPadding;
                for (RankingPageView page : collectionsController.pages.values()) {
                    page.updateLayout(collectionsPadding, booleanValue2);
                }
                return;
            // Gives the store list the flag and the same 24-units-plus-navigation-bar padding.
            case 15:
                AppStoreListActivity appStoreListActivity = (AppStoreListActivity) this.target;
                Boolean bool7 = (Boolean) obj;
                int i22 = AppStoreListActivity.NO_FLAG;
                AppListView storeListView = appStoreListActivity.listController;
                boolean booleanValue4 = bool7.booleanValue();
                storeListView.applyLayout(ColorUtils.dipToPx(24) + ColorUtils.navigationBarHeight(appStoreListActivity), booleanValue4);
                return;
            // Any display event triggers a fresh HDR state check; the Display object itself is not
            // read.
            case 16:
                HdrImageTestActivity hdrImageTestActivity = (HdrImageTestActivity) this.target;
                Display display = (Display) obj;
                int i23 = HdrImageTestActivity.DEFAULT_FLAG;
                hdrImageTestActivity.updateHdrState();
                return;
            // Passes the snapshot unchanged to the layout's onInsetsChanged.
            case 17:
                ((InsetsAwareLayout) this.target).onInsetsChanged((ConfigSnapshot) obj);
                return;
            // Reacts only to new insets. Insets.equals compares all four sides, and equals(null)
            // is false, so the first call after lastInsets is null always schedules an update.
            case 18:
                WindowInsetsWatcher windowInsetsWatcher = (WindowInsetsWatcher) this.target;
                Insets headerLayoutState5 = (Insets) obj;
                if (!headerLayoutState5.equals(windowInsetsWatcher.lastInsets)) {
                    windowInsetsWatcher.lastInsets = headerLayoutState5;
                    windowInsetsWatcher.scheduleUpdate();
                    return;
                }
                return;
            // Gives the ranking view the flag and padding of 24 units plus the navigation bar
            // height.
            case 19:
                TopicHeatRankingActivity topicHeatRankingActivity = (TopicHeatRankingActivity) this.target;
                Boolean bool8 = (Boolean) obj;
                int i24 = TopicHeatRankingActivity.DEFAULT_FLAG;
                RankingPageView rankingPage = topicHeatRankingActivity.rankingView;
                boolean booleanValue3 = bool8.booleanValue();
                rankingPage.updateLayout(ColorUtils.dipToPx(24) + ColorUtils.navigationBarHeight(topicHeatRankingActivity), booleanValue3);
                return;
            // Runs a search for the received query string.
            case 20:
                search searchVar = (search) this.target;
                String str4 = (String) obj;
                ArrayList arrayList = search.recentQueries;
                searchVar.runSearch(str4);
                return;
            // Opens favorites with the received JSON only once SessionUtils.requireLogin accepts
            // the activity; otherwise nothing more happens here.
            case 21:
                ProfileCardView favoritesOpener = (ProfileCardView) this.target;
                JSONObject jSONObject4 = (JSONObject) obj;
                galaxy galaxyVar2 = favoritesOpener.activity;
                if (SessionUtils.requireLogin(galaxyVar2)) {
                    favorites.launch(galaxyVar2, 0L, jSONObject4);
                    return;
                }
                return;
            // Selects the discover tab named by the string.
            case 22:
                ((DiscoverTabs) this.target).selectTab((String) obj);
                return;
            // Every kind outside 0 to 22 lands here and is treated as WeeklyPicksActivity with a
            // Boolean. Its recycler gets the flag and 24 units plus navigation bar height as
            // bottom padding.
            default:
                WeeklyPicksActivity weeklyPicksActivity = (WeeklyPicksActivity) this.target;
                Boolean bool9 = (Boolean) obj;
                int i25 = WeeklyPicksActivity.DEFAULT_FLAG;
                ListFormatter.applyPadding(weeklyPicksActivity.recyclerView, bool9.booleanValue(), ColorUtils.dipToPx(24) + ColorUtils.navigationBarHeight(weeklyPicksActivity));
                return;
        }
    }
}
