package app.ui2;

import app.scroll.ActivitySample;
import app.grid.GridItemDecoration;
import Logs.Logger2;
import holders.KeywordViewHolder;
import app.staggered.SpanLaneState;
import app.staggered.StaggeredLayoutParams;
import app.ui3.OrientationUtils;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.a42688_2;

import java.util.ArrayList;

/**
 * Switches a RecyclerView between staggered and other layouts while keeping the first visible item
 * in place.
 */
public abstract class StaggeredSpanUtil {

    /**
     * A staggered layout is used when shade is set, when the manager is already staggered, or on a
     * tablet. shade gives 2 spans, otherwise 1. In every other case only the padding changes.
     */
    public static void configureSpans(RecyclerView view, boolean shade, int bottomPadding) {
        a42688_2 layoutManager = view.getLayoutManager();
        boolean tablet = shade || layoutManager instanceof StaggeredGridLayoutManager || OrientationUtils
                .isTablet(view.getContext());
        if (tablet) {
            setSpanCount(view, shade ? 2 : 1, bottomPadding);
        } else {
            setBottomPadding(view, bottomPadding);
        }
    }

    /**
     * Returns the highest visible position across all spans. Each span is scanned from its far
     * end, and the owner's reverse flag flips the scan direction.
     */
    public static int getMaxPosition(a42688_2 lm) {
        if (lm instanceof StaggeredGridLayoutManager slm) {
            final int N = slm.a5988;
            var aPos = new int[N];
            for (int i = 0; i < slm.a5988; i++) {
                var span = slm.a5814[i];
                boolean reverse = ((StaggeredGridLayoutManager) span.owner).a42662;
                ArrayList views = (ArrayList) span.views;
                aPos[i] = reverse ? span.findVisibleChildPosition(0, views.size(), true, false) : span.findVisibleChildPosition(
                        views.size() - 1, -1, true, false);
            }
            // The loop starts at -1, which equals NO_POSITION, so spans with no visible child
            // yield NO_POSITION.
            int maxPos = -1;
            for (int i = 0; i < N; i++) {
                int pos = aPos[i];
                maxPos = Math.max(maxPos, pos);
            }
            return maxPos;
        } else if (lm instanceof LinearLayoutManager llm) {
            return llm.a48247();
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Existing staggered params are reused, other params are copied, and null params become
     * MATCH_PARENT by WRAP_CONTENT. setLayoutParams is still called on reused params so the view
     * lays out again.
     */
    public static void setFullSpan(View view, boolean ok) {
        var lp = view.getLayoutParams();
        StaggeredLayoutParams slp;
        if (lp instanceof StaggeredLayoutParams) {
            slp = (StaggeredLayoutParams) lp;
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            slp = new StaggeredLayoutParams((ViewGroup.MarginLayoutParams) lp);
        } else if (lp != null) {
            slp = new StaggeredLayoutParams(lp);
        } else {
            slp = new StaggeredLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        slp.extras = ok;
        view.setLayoutParams(slp);
    }

    /**
     * A span count below 1 is logged and ignored. Padding is applied before the same-count early
     * return, so it updates even when the spans are unchanged.
     */
    public static void setSpanCount(RecyclerView view, int spans, int bottomPadding) {
        if (spans < 1) {
            Logger2.warn("spans must be positive");
            return;
        }
        setBottomPadding(view, bottomPadding);
        a42688_2 layoutManager = view.getLayoutManager();
        {
            boolean active = layoutManager instanceof StaggeredGridLayoutManager;
            if (active && ((StaggeredGridLayoutManager) layoutManager).a5988 == spans) {
                return;
            }
        }
        view.a50454();
        // The anchor is taken before the layout manager changes, so restore can return the first
        // visible item to its old offset.
        ActivitySample anchor = getFirstVisibleAnchor(view);
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            var lm = (StaggeredGridLayoutManager) layoutManager;
            lm.a35404(spans);
            lm.a44087.a43628();
            lm.a12214();
        } else {
            view.setLayoutManager(new StaggeredGridLayoutManager(spans));
            view.a31674(new GridItemDecoration((byte) 1));
        }
        anchor.restore(view);
        view.a38253();
    }

    public static void setBottomPadding(RecyclerView view, int paddingBottom) {
        if (view.getPaddingBottom() != paddingBottom) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), paddingBottom);
        }
    }

    /**
     * For staggered managers, the lane state's lanes, gap and anchor are reset before the pending
     * position and offset are set. Managers that are neither staggered nor linear are ignored.
     */
    public static void scrollToPositionWithOffset(a42688_2 lm, int position, int offset) {
        if (lm instanceof StaggeredGridLayoutManager) {
            var b = (StaggeredGridLayoutManager) lm;
            SpanLaneState sli = b.a18749;
            if (sli != null) {
                sli.lanes = null;
                sli.gap = 0;
                sli.anchorPosition = -1;
                sli.anchorOffset = -1;
            }
            b.a32301 = position;
            b.a14052 = offset;
            b.a12214();
            return;
        }
        if (lm instanceof LinearLayoutManager) {
            var b = (LinearLayoutManager) lm;
            b.a2626(position, offset);
        }
    }

    /**
     * Returns the lowest visible position across spans, skipping spans that report NO_POSITION. It
     * returns NO_POSITION when none are visible or the manager type is unknown.
     */
    public static int getMinPosition(a42688_2 lm) {
        if (lm instanceof StaggeredGridLayoutManager) {
            var b = (StaggeredGridLayoutManager) lm;
            final var aPos = new int[b.a5988];
            for (int i = 0; i < b.a5988; i++) {
                var span = b.a5814[i];
                boolean l = ((StaggeredGridLayoutManager) ((KeywordViewHolder) span).owner).a42662;
                ArrayList views = (ArrayList) span.views;
                aPos[i] = (l) ? ((KeywordViewHolder) span).findVisibleChildPosition(views.size() - 1, -1, true,
                        false) : ((KeywordViewHolder) span).findVisibleChildPosition(0, views.size(), true,
                        false);
            }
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
            return ((LinearLayoutManager) lm).a39350();
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * A null layout manager gives NO_POSITION with offset 0. The offset is measured from the top
     * padding.
     */
    public static ActivitySample getFirstVisibleAnchor(RecyclerView view) {
        a42688_2 layoutManager = view.getLayoutManager();
        int position = getMinPosition(layoutManager);
        View firstView = (layoutManager == null) ? null : layoutManager.a12018(position);
        int startOffset = (firstView == null) ? 0 : (a42688_2.a38253(firstView) - view.getPaddingTop());
        return new ActivitySample(position, startOffset);
    }

}
