/*
 * Switches a RecyclerView to a vertical StaggeredGridLayoutManager or changes its span count,
 * adjusts bottom padding, and reads or sets scroll positions for staggered and linear managers.
 * Before altering the manager, setSpanCount captures the first visible position and its pixel
 * offset through getMinPosition and getFirstVisibleAnchor, then hands them back through
 * ActivitySample.restore. The position helpers return RecyclerView.NO_POSITION for managers they
 * do not handle, including a null manager.
 */
package app.ui2;

import app.scroll.ActivitySample;
import app.grid.GridItemDecoration;
import Logs.Logger2;
import app.ui3.OrientationUtils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;


public abstract class StaggeredSpanUtil {

    /**
     * Goes staggered when shade is set (2 spans), when the manager is already staggered, or when
     * isTablet reports true (1 span); otherwise only the bottom padding changes.
     */
    public static void configureSpans(RecyclerView view, boolean shade, int bottomPadding) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        boolean tablet = shade || layoutManager instanceof StaggeredGridLayoutManager || OrientationUtils
                .isTablet(view.getContext());
        if (tablet) {
            setSpanCount(view, shade ? 2 : 1, bottomPadding);
        } else {
            setBottomPadding(view, bottomPadding);
        }
    }

    public static int getMaxPosition(RecyclerView.LayoutManager lm) {
        if (lm instanceof StaggeredGridLayoutManager slm) {
            final int N = slm.getSpanCount();
            // Each span's last visible child; the manager flips the scan for a reversed layout.
            var aPos = slm.findLastVisibleItemPositions(null);
            // Starts at -1, which is RecyclerView.NO_POSITION, so a grid with no visible child
            // reports NO_POSITION, and spans without one never win; e.g. {7, 9, -1} gives 9.
            int maxPos = -1;
            for (int i = 0; i < N; i++) {
                int pos = aPos[i];
                maxPos = Math.max(maxPos, pos);
            }
            return maxPos;
        } else if (lm instanceof LinearLayoutManager llm) {
            // GridLayoutManager extends LinearLayoutManager, so grids land here too.
            return llm.findLastVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }

    public static void setFullSpan(View view, boolean ok) {
        // Existing staggered params are reused as they are; otherwise margins are copied from
        // MarginLayoutParams, or width and height from plain params, and a view with no params
        // gets match-parent width and wrap-content height.
        var lp = view.getLayoutParams();
        StaggeredGridLayoutManager.LayoutParams slp;
        // Checked first because staggered params are themselves MarginLayoutParams and would
        // otherwise be copied needlessly.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            slp = (StaggeredGridLayoutManager.LayoutParams) lp;
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            slp = new StaggeredGridLayoutManager.LayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else if (lp != null) {
            slp = new StaggeredGridLayoutManager.LayoutParams(lp);
        } else {
            slp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        slp.setFullSpan(ok);
        // Setting the params back, even when they were reused, makes the view request a new
        // layout.
        view.setLayoutParams(slp);
    }

    public static void setSpanCount(RecyclerView view, int spans, int bottomPadding) {
        // Rejects non-positive counts before touching the padding or the manager.
        if (spans < 1) {
            Logger2.warn("spans must be positive");
            return;
        }
        // Padding is applied before the unchanged-span early return, so it updates even when the
        // span count already matches.
        setBottomPadding(view, bottomPadding);
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        {
            boolean active = layoutManager instanceof StaggeredGridLayoutManager;
            if (active && ((StaggeredGridLayoutManager) layoutManager).getSpanCount() == spans) {
                return;
            }
        }
        // Halts any fling first, so the anchor read next is not moving.
        view.stopScroll();
        // Read before the manager changes, so the position and offset come from the old layout.
        ActivitySample anchor = getFirstVisibleAnchor(view);
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            var lm = (StaggeredGridLayoutManager) layoutManager;
            // Also drops the span assignments and asks for a new layout.
            lm.setSpanCount(spans);
        } else {
            // A non-staggered or null manager is replaced, and the decoration is added only on
            // this switch, so later span changes go through the branch above and do not stack
            // decorations.
            view.setLayoutManager(new StaggeredGridLayoutManager(spans, StaggeredGridLayoutManager.VERTICAL));
            view.addItemDecoration(new GridItemDecoration((byte) 1));
        }
        // Applied after the manager change, so the saved position lands in the new layout.
        anchor.restore(view);
        // Forces item offsets to be recomputed for the new span arrangement.
        view.invalidateItemDecorations();
    }

    public static void setBottomPadding(RecyclerView view, int paddingBottom) {
        // Keeps the left, top and right padding, and skips the call when the value already
        // matches.
        if (view.getPaddingBottom() != paddingBottom) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom);
        }
    }

    public static void scrollToPositionWithOffset(RecyclerView.LayoutManager lm, int position, int offset) {
        // Any other manager, including null, is ignored without notice.
        if (lm instanceof StaggeredGridLayoutManager) {
            var b = (StaggeredGridLayoutManager) lm;
            b.scrollToPositionWithOffset(position, offset);
            return;
        }
        if (lm instanceof LinearLayoutManager) {
            var b = (LinearLayoutManager) lm;
            b.scrollToPositionWithOffset(position, offset);
        }
    }

    public static int getMinPosition(RecyclerView.LayoutManager lm) {
        if (lm instanceof StaggeredGridLayoutManager) {
            var b = (StaggeredGridLayoutManager) lm;
            // Each span's first visible child; the manager flips the scan for a reversed layout.
            final var aPos = b.findFirstVisibleItemPositions(null);
            // MAX_VALUE acts as a sentinel, and spans with no visible child report NO_POSITION and
            // are skipped; e.g. {4, -1, 2} gives 2, while all -1 falls through to NO_POSITION.
            int minPos = Integer.MAX_VALUE;
            for (int i = 0, a = aPos.length; i < a; i++) {
                final int l = aPos[i];
                if (l == RecyclerView.NO_POSITION) {
                    continue;
                }
                minPos = Math.min(minPos, l);
            }
            if (minPos != Integer.MAX_VALUE) {
                return minPos;
            }
        } else if (lm instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
        }
        return RecyclerView.NO_POSITION;
    }

    public static ActivitySample getFirstVisibleAnchor(RecyclerView view) {
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        // May be NO_POSITION; when no view is found for it, the offset below becomes 0.
        int position = getMinPosition(layoutManager);
        View firstView = (layoutManager == null) ? null : layoutManager.findViewByPosition(position);
        // Measured from the top padding edge, so a view partly scrolled out is negative: a
        // decorated top of 30 with padding 48 gives -18.
        int startOffset = (firstView == null) ? 0 : (layoutManager.getDecoratedTop(firstView) - view.getPaddingTop());
        return new ActivitySample(position, startOffset);
    }

}
