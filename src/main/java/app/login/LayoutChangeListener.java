/*
 * Reacts to a view's layout changes for many screens, with kind choosing how the target object is
 * cast and what it recomputes. Many cases compare new and old width or height and work only when
 * the size changed. Others run on every call, and either delegate at once or compare a computed
 * value with the current one. Several cases hand their work to post() rather than doing it inside
 * the callback, so it runs after the current layout pass. A kind must be paired with a target of
 * the type its case casts to, or the cast throws ClassCastException.
 */
package app.login;

import app.community.callbacks.CommunityCallbacks;
import app.community.detail.OverlayScrollController;
import app.community.detail.PostDetailOverlay;
import app.community.detail.ConversationRecord;
import app.community.detail.ReplyListController;
import app.community.detail.CommentRepliesSheet;
import app.community.detail.TopicPostDetailTask;
import app.discussion.image.DiscussionImageLayout;
import app.galaxy.ui.RefreshHomeToggler;
import app.galaxy.ui.TaskRunner;
import app.grid.GridConfig;
import app.glass.LiquidGlassView;
import app.insets.InsetsAwareLayout;
import app.listeners.DispatchRunnable;
import app.live.player.TransitionRunner;
import app.notifications.DispatchTask3;
import app.notifications.TaskRunnable4;
import app.callback2.TabBarView;
import app.callback2.TabRefreshRunnable;
import app.callback2.TabStripView;
import app.theme.ColorUtils;
import app.theme.RunnableTask;
import app.theme.StateLayout;
import app.topic.RatingPageView;
import app.topic.TopicSelectPage;
import app.vote.RefreshRecyclerLayout;

import app.widget.ColorPickerUtils;
import app.widget.ColorSwatchClickListener;
import app.login.ImageType;

import app.state.StateView;

import app.util.EqualityUtils;
import app.ui2.ViewHelper;

import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;
import com.talverex.sailboat.Activity.community.topic.TopicBoard;
import com.talverex.sailboat.Activity.community.topic.TopicSelectActivity;
import com.talverex.sailboat.Activity.galaxy;
import com.talverex.sailboat.R;
import com.talverex.ui.waterui.activity.imagepicker.WuiAvatarCropActivity;

import java.time.format.DateTimeFormatter;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    // 决定 onLayoutChange 执行哪一种行为
    public final byte kind;
    /**
     * Receiver of the chosen behaviour; its runtime type must match the cast in the case selected
     * by kind.
     */
    public final Object target;

    /**
     * Always pairs with kind 29, which the switch leaves to its default branch, where the target
     * is cast to TopicSelectPage.
     */
    public LayoutChangeListener(TopicSelectPage action, TopicSelectActivity activity) {
        this.kind = 29;
        this.target = action;
    }

    public LayoutChangeListener(Object target, byte instance) {
        this.kind = instance;
        this.target = target;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (kind) {
            case 0:
                ImageView imageView = (ImageView) target;
                int containerW = right - left;
                int containerH = bottom - top;
                // Zero-sized layouts, such as a pass before the first measure, are skipped.
                if (containerW > 0 && containerH > 0) {
                    boolean sizeChanged = containerW != (oldRight - oldLeft) || containerH != (oldBottom - oldTop);
                    if (sizeChanged && containerW > 0 && containerH > 0) {
                        float bgScale = 0.52f;
                        // The image gets a height of 52% of the container height, capped at the
                        // container width; its width is the full container width.
                        float drawnH = Math.min(containerW, containerH * bgScale);
                        float drawnW = containerW * 1.0f;
                        int bgRes;
                        // Example: in a 1080×1920 container, drawnH = min(1080, 998.4) = 998.4,
                        // and 1080 > 999.4 picks the wide image; in a 500×1000 container, drawnH =
                        // min(500, 520) = 500, and 500 > 501 fails, which picks the other one.
                        if (drawnW > drawnH + 1) {
                            bgRes = R.drawable.bg_splash_islands_wide;
                        } else {
                            bgRes = R.drawable.bg_splash_islands;
                        }
                        // The tag remembers the resource already set, so the image is reloaded
                        // only when the choice flips.
                        if (!EqualityUtils.areEqual(imageView.getTag(), bgRes)) {
                            imageView.setImageResource(bgRes);
                            imageView.setTag(bgRes);
                        }
                        Drawable drawable = imageView.getDrawable();
                        if (drawable != null) {
                            // The scale is uniform, so the drawable's height becomes drawnH.
                            // Example: a 2000×1000 drawable in a 1080×1920 container gets scale
                            // 0.9984 and content width 1996.8, so dx = (1080 − 1996.8) / 2 =
                            // −458.4 and dy = 883.2 − 499.2 = 384.
                            float fitScale = drawnH / drawable.getIntrinsicHeight();
                            float contentW = drawable.getIntrinsicWidth() * fitScale;
                            float contentH = drawable.getIntrinsicHeight() * fitScale;
                            Matrix matrix = new Matrix();
                            matrix.setScale(fitScale, fitScale);
                            float dx = (containerW - contentW) / 2f;
                            // The vertical centre of the content sits at 46% of the container
                            // height, not at the exact middle.
                            float dy = (containerH * 0.46f) - (contentH / 2f);
                            matrix.postTranslate(dx, dy);
                            imageView.setImageMatrix(matrix);
                        }
                    }
                }
                break;
            case 1:
                RefreshRecyclerLayout task = (RefreshRecyclerLayout) target;
                if ((right - left != oldRight - oldLeft) || (bottom - top != oldBottom - oldTop)) {
                    View recycler = task.recyclerView;
                    // Removing before posting leaves at most one pending run of the load-more
                    // runnable, however many size changes arrive.
                    recycler.removeCallbacks(task.loadMoreRunnable);
                    recycler.post(task.loadMoreRunnable);
                }
                break;
            case 2:
                StateLayout self = (StateLayout) target;
                if ((right - left != oldRight - oldLeft) || (bottom - top != oldBottom - oldTop)) {
                    View errorView = self.errorView;
                    View progressBar = self.progressBar;
                    // Only indicator views that are visible are reposted through ViewHelper. After
                    // any size change, a RunnableTask of kind 1 is then queued on the recycler.
                    if (progressBar.getVisibility() == View.VISIBLE) {
                        ViewHelper.postWithView(progressBar,self);
                    }
                    if (errorView.getVisibility() == View.VISIBLE) {
                        ViewHelper.postWithView(errorView,self);
                    }
                    self.getRecycler().post(new RunnableTask(self, (byte)1));
                }
                break;
            case 3:
                DiscussionImageLayout layout = (DiscussionImageLayout) target;
                // Only a width change relays out the children; a change that affects only the
                // height is ignored.
                if ((right - left) != (oldRight - oldLeft)) layout.relayoutChildren(0);
                break;
            case 4:
                GridLayoutManager adapter = (GridLayoutManager) target;
                DateTimeFormatter formatter = AvatarAccessoriesActivity.dateFormatter;
                // Reads the width from v itself, not from the callback bounds. It fits as many
                // 112dp columns as possible, with a floor of three. Example: if 112dp converts to
                // 294 px, 1080 px gives 3 columns and 1440 px gives 4.
                int availableWidth = v.getWidth() - v.getPaddingLeft() - v.getPaddingRight();
                if (availableWidth > 0) {
                    int minItemWidth = ColorUtils.dipToPx(112);
                    int newSpanCount = Math.max(3, availableWidth / minItemWidth);
                    if (newSpanCount != adapter.getSpanCount()) adapter.setSpanCount(newSpanCount);
                }
                break;
            case 5:
                GridLayout gridLayout = (GridLayout) target;
                int newWidth = right - left;
                int oldWidth = oldRight - oldLeft;
                // Runs only when the width changes to a positive value.
                if (newWidth != oldWidth && right > left) {
                    float density = gridLayout.getResources().getDisplayMetrics().density;
                    int spacing = Math.round(8f * density);
                    int columns = gridLayout.getColumnCount();
                    int available = gridLayout.getWidth() - gridLayout.getPaddingLeft() - gridLayout.getPaddingRight();
                    int totalSpacing = (columns - 1) * spacing;
                    // Cells are square: the usable width minus the 8dp gaps between columns, split
                    // evenly and never below 1 px. Example: 1000 px usable, 4 columns and density
                    // 2 give spacing 16, total gaps 48, and a cell of (1000 − 48) / 4 = 238.
                    int cellSize = Math.max(1, (available - totalSpacing) / columns);

                    for (int i = 0; i < gridLayout.getChildCount(); i++) {
                        View child = gridLayout.getChildAt(i);
                        GridLayout.LayoutParams lp = (GridLayout.LayoutParams) child.getLayoutParams();
                        // Params are reassigned only when they differ, so children already at the
                        // cell size get no new layout request.
                        if (lp.width != cellSize || lp.height != cellSize) {
                            lp.height = cellSize;
                            lp.width = cellSize;
                            child.setLayoutParams(lp);
                        }
                    }
                }
                break;
            case 6:
                View targetView = (View) target;
                int targetNewWidth = right - left;
                int targetOldWidth = oldRight - oldLeft;
                if (targetNewWidth != targetOldWidth && right > left) {
                    // The target's height follows the width of the observed view v at 16:9.
                    // Example: a width of 1080 gives round(607.5) = 608.
                    int targetHeight = Math.round(targetNewWidth * 9f / 16f);
                    ViewGroup.LayoutParams lp = targetView.getLayoutParams();
                    if (lp.height != targetHeight) {
                        lp.height = targetHeight;
                        targetView.setLayoutParams(lp);
                    }
                }
                break;
            case 7:
                GridConfig config = (GridConfig) target;
                // Only a width change schedules a grid update.
                if (right - left != oldRight - oldLeft) config.scheduleUpdate();
                break;
            case 8:
                ReplyListController controller = (ReplyListController) target;
                // A change in either dimension defers a refresh to the controller.
                if ((right - left) != (oldRight - oldLeft) || (bottom - top) != (oldBottom - oldTop))
                    controller.refreshLater();
                break;
            case 9:
                CommentRepliesSheet sheet = (CommentRepliesSheet) target;
                if ((right - left) != (oldRight - oldLeft) || (bottom - top) != (oldBottom - oldTop))
                    sheet.scheduleLayout();
                break;
            case 10:
                ((OverlayScrollController) target).updateHeaderAlpha();
                break;
            case 11:
                ((TaskRunnable4) target).run();
                break;
            case 12:
                TopicPostDetailTask task2 = (TopicPostDetailTask) target;
                // Only a change in height reruns the task.
                if ((bottom - top) != (oldBottom - oldTop)) task2.run();
                break;
            case 13:
                ConversationRecord wrapper = (ConversationRecord) target;
                if (((right - left) != (oldRight - oldLeft)) || ((bottom - top) != (oldBottom - oldTop)))
                    wrapper.updateLayout();
                break;
            case 14:
                ImageType type = (ImageType) target;
                int margin = type.offset;
                PopupWindow popup = type.window;
                if (((right - left) != (oldRight - oldLeft)) || ((bottom - top) != (oldBottom - oldTop))) {
                    // The popup is repositioned only while it is showing.
                    if (popup.isShowing()) {
                        type.updatePosition();
                        // The x offset is the type's width minus the popup width minus the margin.
                        // The y offset lifts the popup from the anchor by its own height plus the
                        // margin. Passing −1 as width and height keeps the popup's current size.
                        popup.update(v,type.getWidth() - popup.getWidth() - margin,-popup.getHeight() - margin,-1,-1);
                    }
                }
                break;
            case 15:
                ColorPickerUtils helper = (ColorPickerUtils) target;
                View anchor = helper.anchor;
                // Usable anchor space, measured inside its padding.
                int anchorWidth = anchor.getWidth() - anchor.getPaddingLeft() - anchor.getPaddingRight();
                int availableHeight = anchor.getHeight() - anchor.getPaddingBottom() - anchor.getPaddingTop();

                View first = helper.first;
                int firstWidth = ColorPickerUtils.sizeOf(first);
                // The first view's padding is removed from its width; a null view counts as zero
                // padding.
                int firstHorizontalExtra = first == null ? 0 : first.getPaddingLeft() + first.getPaddingRight();
                int firstInlineWidth = firstWidth - firstHorizontalExtra;

                int firstHeight = first == null? 0 : first.getHeight();
                ViewGroup.LayoutParams firstLayoutParams = first == null?
                        null :first.getLayoutParams();
                int firstVerticalMargin = firstLayoutParams instanceof ViewGroup.MarginLayoutParams?
                        ((ViewGroup.MarginLayoutParams) firstLayoutParams).topMargin +
                                ((ViewGroup.MarginLayoutParams) firstLayoutParams).bottomMargin : 0;
                // Vertical margins are added only when the params are MarginLayoutParams; padding
                // is then taken off the result.
                firstHeight = firstHeight + firstVerticalMargin;

                int firstVerticalExtra = first == null ? 0 : first.getPaddingTop() + first.getPaddingBottom();
                int firstInlineHeight = firstHeight - firstVerticalExtra;

                View second = helper.second;
                int secondWidth = ColorPickerUtils.sizeOf(second);
                View third = helper.third;
                int thirdWidth = ColorPickerUtils.sizeOf(third);
                // The inline arrangement needs the wider of two widths: the first view alone, or
                // the second and third views side by side.
                int inlineWidth = Math.max(firstInlineWidth, secondWidth + thirdWidth);
                int inlineHeight = firstInlineHeight;

                View fourth = helper.fourth;
                int fourthHeight = fourth == null ? 0 : fourth.getHeight();
                ViewGroup.LayoutParams fourthLayoutParams = fourth == null?
                        null : fourth.getLayoutParams();
                int fourthVerticalMargin = fourthLayoutParams instanceof ViewGroup.MarginLayoutParams?
                        ((ViewGroup.MarginLayoutParams) fourthLayoutParams).topMargin +
                                ((ViewGroup.MarginLayoutParams) fourthLayoutParams).bottomMargin :0;
                fourthHeight = fourthHeight + fourthVerticalMargin;
                // Height needed: the inline height plus twice the fourth view's height including
                // its margins.
                int fourthAvailableHeight = inlineHeight + 2 * fourthHeight;


                // Example: anchorWidth 600 with inlineWidth 640 gives true. With anchorWidth 700,
                // availableHeight 400 and fourthAvailableHeight 300, the result is false.
                boolean shouldCollapse = anchorWidth <= inlineWidth || availableHeight <= fourthAvailableHeight;
                // helper.expanded stores this flag. A kind 1 ColorSwatchClickListener is posted
                // only when the value flips.
                if (helper.expanded != shouldCollapse) {
                    helper.expanded = shouldCollapse;
                    v.post(new ColorSwatchClickListener(helper, (byte)1));
                }

                boolean widthChanged = (right - left) != (oldRight - oldLeft);
                // While the flag is false, any width change posts a kind 2 listener. One call can
                // queue both, with kind 1 first.
                boolean expandedChanged = !helper.expanded && widthChanged;

                if (expandedChanged) {
                    v.post(new ColorSwatchClickListener(helper,(byte)2));
                }
                break;
            case 16:
                ((RefreshHomeToggler) target).updateVisibility();
                break;
            case 17:
                WuiAvatarCropActivity activity = (WuiAvatarCropActivity) target;
                // Runs on every layout callback, without a size check.
                activity.applyPendingCrop();
                break;
            case 18:
                galaxy activity1 = (galaxy) target;
                View iconView = activity1.actionIcon;
                TabStripView tabStrip = activity1.adapter2;
                // Both views must exist; the work is posted to the icon view as DispatchTask3 of
                // kind 27.
                if (iconView != null && tabStrip != null) iconView.post(new DispatchTask3(activity1, iconView, tabStrip, (byte) 27));
                break;
            case 19:
                CommunityCallbacks activity2 = (CommunityCallbacks) target;
                // After any size change, the extras StateView is released if it is present.
                if (((right - left) != (oldRight - oldLeft)) || (bottom - top) != (oldBottom - oldTop)) {
                    StateView view = activity2.extras;
                    if (view != null) {
                        view.release();
                    }
                }
                break;
            case 20:
                CarouselLayoutManager recycler1 = (CarouselLayoutManager) target;
                // Compares edges rather than sizes, so a view that moves without resizing also
                // posts TaskRunner kind 5.
                if (bottom != oldBottom || right != oldRight || left != oldLeft || top != oldTop)
                    v.post(new TaskRunner(recycler1, (byte) 5));
                break;
            case 21:
                TabBarView adapter2 = (TabBarView) target;
                int newTabWidth = right - left;
                // A zero width is never treated as a change.
                boolean tabWidthChanged = newTabWidth > 0 && newTabWidth != (oldRight - oldLeft);
                if (tabWidthChanged && !adapter2.staticItemsMode) {
                    int selectedIndex = adapter2.selectedIndex;
                    // A negative selected index skips the scroll.
                    if (selectedIndex >= 0) {
                        adapter2.scrollToTab(selectedIndex, false);
                    }
                }
                break;
            case 22:
                TabStripView adapter1 = (TabStripView) target;
                if ((right - left) != (oldRight - oldLeft)) {
                    // A width change posts a kind 4 TabRefreshRunnable to the strip itself.
                    adapter1.post(new TabRefreshRunnable(adapter1,(byte) 4));
                }
                break;
            case 23:
                InsetsAwareLayout layout2 = (InsetsAwareLayout) target;
                // Only a change in height resets the watcher.
                if ((bottom - top) != (oldBottom - oldTop)) layout2.resetWatcher();
                break;
            case 24:
                ((TransitionRunner) target).invoke();
                break;
            case 25:
                // The radius is half the current height, clamped at zero. Example: 96 px tall
                // gives 48.
                float radius = Math.max(0f, (bottom - top) / 2f);
                LiquidGlassView view1 = (LiquidGlassView) target;
                view1.setRadiusPx(radius);
                break;
            case 26:
                ((DispatchRunnable) target).run();
                break;
            case 27:
                RatingPageView page = (RatingPageView) target;
                if (((right - left) != (oldRight - oldLeft)) || ((bottom - top) != (oldBottom - oldTop))) {
                    // Only a loaded page reposts its loading view against the container after a
                    // size change.
                    if (page.isLoaded) ViewHelper.postWithView(page.loadingView,page.container);
                }
                break;
            case 28:
                TopicBoard action = (TopicBoard) target;
                // The sidebar width is the view width minus 116dp, capped at 260dp. Example, at 3
                // px per dp: 1080 px wide gives min(780, 1080 − 348 = 732) = 732. Results of zero
                // or less, on very narrow views, are ignored.
                int safeWidth = Math.min(ColorUtils.dipToPx(260), (right - left) - ColorUtils.dipToPx(116));
                if (safeWidth > 0 && action.sidebar.getLayoutParams().width != safeWidth) {
                    action.sidebar.getLayoutParams().width = safeWidth;
                    action.sidebar.requestLayout();
                }
                break;
            default:
                TopicSelectPage activity3 = (TopicSelectPage) target;
                // A change in either dimension refreshes the page through TopicSelectActivity.
                if ((right - left) != (oldRight - oldLeft) || (bottom - top) != (oldBottom - oldTop))
                    TopicSelectActivity.refreshPage(activity3);
                break;
        }
    }
}
