package app.ui.compat;

import app.chat2.ImageCache;
import app.community.detail.ReplyListController;
import app.community.detail.VideoFeedController;
import app.community.feed.AiSummaryView;
import app.community.feed.PendingPublishBanner;
import java.util.concurrent.Future;
import app.galaxy.ui.AdaptiveSideLayout;
import app.galaxy.ui.BannerPager;
import app.galaxy.ui.RefreshHomeToggler;
import app.grid.GridConfig;
import app.insets.WindowInsetsWatcher;
import app.perf.MemoryTrimmer;
import app.picker.EditTextDialog;
import app.session.SessionUtils;
import app.topic.presenter.InputDialogController;
import app.ui2.StaggeredSpanUtil;

import android.view.View;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;

/**
 * Runs one posted action on target; kind picks the action, so each target must be of the type its
 * case casts to, or run() throws ClassCastException.
 */
public final class TaskRunnable implements Runnable {
    public final byte kind;
    public final Object target;

    public TaskRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6: {
                // Same rule as ColumnCountWatcher: the flag passed to scrollTo selects the stored
                // column count, otherwise the default span setup. A list still computing its
                // layout is tried again on the next pass.
                GridConfig config = (GridConfig) this.target;
                if (config.isReleased) {
                    return;
                }
                RecyclerView recyclerView = config.recyclerView;
                if (recyclerView.isComputingLayout()) {
                    recyclerView.removeCallbacks(this);
                    recyclerView.post(this);
                    return;
                }
                if (config.smoothScroll) {
                    StaggeredSpanUtil.setSpanCount(recyclerView, SessionUtils.getPostColumnCount(), recyclerView.getPaddingBottom());
                } else {
                    StaggeredSpanUtil.configureSpans(recyclerView, false, recyclerView.getPaddingBottom());
                }
                return;
            }
            case 7: {
                // The input panel was left one panel height below; it slides back in with the
                // same 180 ms as the slide out.
                View panel = (View) this.target;
                panel.animate().cancel();
                panel.animate().translationY(0.0F).setDuration(180L).start();
                return;
            }
            case 9:
                // The debounced rebuild after a drag: not a commit.
                ((VideoPublishActivity) this.target).buildPlayerLayout(false);
                return;
            case 10: {
                // Loads the next page once the last rows are in view, while the last response
                // reported has_next (kept in reversed) and no load is running.
                ReplyListController controller = (ReplyListController) this.target;
                RecyclerView list = controller.recyclerView;
                if (controller.loading || !controller.reversed || controller.ended) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
                int itemCount = controller.adapter.getItemCount();
                if (!list.canScrollVertically(1)
                        || (layoutManager instanceof LinearLayoutManager
                        && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() >= itemCount - 4)) {
                    controller.loadPage(controller.page + 1);
                }
                return;
            }
            case 12:
                // Runs under the sheet's slide animation: the sticker panel takes the keyboard's
                // place.
                ((InputDialogController) this.target).showPanel();
                return;
            case 13:
                ((VideoFeedController) this.target).playCurrent();
                return;
            case 14:
                ((AiSummaryView) this.target).updateVisibility();
                return;
            case 15:
                ((PendingPublishBanner) this.target).onPendingChanged();
                return;
            case 22: {
                // Body of the "chat-cache-trim" thread. The flag is cleared last, so the next
                // trimMemory call may start another thread.
                MemoryTrimmer trimmer = (MemoryTrimmer) this.target;
                try {
                    ImageCache.INSTANCE.trimCache(trimmer.application.getCacheDir());
                } finally {
                    trimmer.trimScheduled.set(false);
                }
                return;
            }
            case 24: {
                // Posted after show(): the input has focus by now, so the keyboard opens for it.
                EditTextDialog dialog = (EditTextDialog) this.target;
                WindowCompat.getInsetsController(dialog.activity.getWindow(), dialog.input).show(WindowInsetsCompat.Type.ime());
                return;
            }
            case 25:
                // The surface request was cancelled: its pending result is dropped.
                ((Future) this.target).cancel(false);
                return;
            case 26:
                // After the list swap the page transformer is applied again once the pager has
                // laid out its new pages.
                ((BannerPager) this.target).pager.requestTransform();
                return;
            case 27:
                // The tablet placement changed: the layout is dispatched again for it.
                ((WindowInsetsWatcher) this.target).dispatchConfigChange();
                return;
            case 28: {
                // onLayout never changes sideVisible itself; it posts this when the check and the
                // current state disagree.
                AdaptiveSideLayout layout = (AdaptiveSideLayout) this.target;
                boolean show = layout.tabletMode && layout.canShowSide();
                if (layout.sideVisible != show) {
                    layout.sideVisible = show;
                    layout.requestLayout();
                }
                return;
            }
            case 29: {
                // The list has jumped to the top: the pending scroll ends and the nav item is
                // brought up to date.
                RefreshHomeToggler toggler = (RefreshHomeToggler) this.target;
                toggler.scrollPending = false;
                toggler.updateVisibility();
                return;
            }
            default:
                return;
        }
    }
}
