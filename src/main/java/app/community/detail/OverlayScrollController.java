/*
 * Lets the post detail content live either in the page's own content container or in a
 * NestedScrollView built here, and fades the header background as the content scrolls. The
 * constructor snapshots the original layout params of the anchor, top bar, container and overlay,
 * inserts the scroll host beneath the other coordinator children with a thin scrim above it, wires
 * scroll and layout listeners on both the host and the recycler, and starts an insets watcher. The
 * rtl flag chooses the arrangement: attachContent moves the card, updateVisibility shows host and
 * scrim only when rtl and canShow are both set, applyHorizontalLayout rebuilds a view's horizontal
 * params from a snapshot, and updateHeaderAlpha reads scroll from whichever view holds the
 * content.
 */
package app.community.detail;

import app.profile.CallbackDispatcher;
import com.google.android.material.appbar.AppBarLayout;
import app.adapter.ScrollLoadListener;
import app.adapter.UiEventConsumer;
import app.community.comment.GlowView;
import androidx.core.graphics.Insets;
import app.insets.WindowInsetsWatcher;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import app.login.LayoutChangeListener;
import app.refresh.PullToRefreshLayout;
import app.theme.ColorUtils;
import com.google.android.material.card.MaterialCardView;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


/**
 * Moves the post detail content between its own container and an overlay scroll container,
 * and fades the header background with the scroll position.
 */
public final class OverlayScrollController {

    public final CoordinatorLayout parentLayout;
    public final AppBarLayout topView;
    public final PullToRefreshLayout anchorView;
    public final View container;
    public final View overlayView;
    public final RecyclerView recycler;
    public final MaterialCardView content;
    /**
     * Pixel distance over which the header goes from transparent to opaque; zero or less is
     * treated as 1 in the division.
     */
    public final int scrollRange;
    public final boolean hasSheet;
    public final Runnable callback;

    // Scroll host
    public final AppBarLayout.ScrollingViewBehavior scrollingBehavior =
            new AppBarLayout.ScrollingViewBehavior();
    /**
     * Created hidden; only updateVisibility makes it visible.
     */
    public final NestedScrollView scrollView;
    public final View scrim;
    public final WindowInsetsWatcher sheet;

    // Original layout params
    public final CoordinatorLayout.LayoutParams recyclerParams;
    /**
     * Snapshots are taken before this class changes any params, so applyHorizontalLayout can
     * always rebuild from the original values.
     */
    public final CoordinatorLayout.LayoutParams topParams;
    public final CoordinatorLayout.LayoutParams containerParams;
    public final CoordinatorLayout.LayoutParams overlayParams;
    public final CoordinatorLayout.Behavior anchorBehavior;

    // State
    public Insets state = Insets.NONE;
    /**
     * Must be set, with a background drawable, before updateHeaderAlpha has any effect.
     */
    public View headerBackground;
    public int pendingOffset;
    public int minHeight;
    public int lastScrollPos;
    /**
     * When set, the content sits in scrollView, alpha follows scrollView and applyHorizontalLayout
     * uses the reserved layout; when clear, the content sits in contentContainer and alpha follows
     * the recycler.
     */
    public boolean rtl;
    public boolean fadeEnabled;
    /**
     * Needed together with fadeEnabled for a nonzero header alpha, and together with rtl for the
     * scroll host to show.
     */
    public boolean canShow;
    public boolean collapsed;
    public int maxOffset;
    /**
     * May stay null; attachContent then skips the height change and, with rtl clear, does nothing
     * at all.
     */
    public FrameLayout contentContainer;

    // Listeners
    public final ScrollLoadListener scrollListener =
            new ScrollLoadListener(this, (byte) 10);
    public final LayoutChangeListener layoutChangeListener =
            new LayoutChangeListener(this, (byte) 10);

    public OverlayScrollController(
            CoordinatorLayout parentLayout,
            AppBarLayout topView,
            PullToRefreshLayout anchorView,
            RecyclerView recycler,
            LinearLayout container,
            GlowView overlayView,
            MaterialCardView content,
            int scrollRange,
            boolean hasSheet,
            Runnable touchTarget,
            Runnable callback) {

        this.parentLayout = parentLayout;
        this.topView = topView;
        this.anchorView = anchorView;
        this.recycler = recycler;
        this.container = container;
        this.overlayView = overlayView;
        this.content = content;
        this.scrollRange = scrollRange;
        this.hasSheet = hasSheet;
        this.callback = callback;

        // Snapshot the original layout params
        this.recyclerParams = copyParams(anchorView);
        this.topParams = copyParams(topView);
        this.containerParams = copyParams(container);
        this.overlayParams = copyParams(overlayView);
        // This reads anchorView's params directly, so anchorView must not be null here even though
        // copyParams tolerates null.
        this.anchorBehavior = ((CoordinatorLayout.LayoutParams) anchorView.getLayoutParams()).getBehavior();

        // Build scroll host
        scrollView = new NestedScrollView(parentLayout.getContext());
        scrollView.setFillViewport(false);
        // With clipping off, children also draw over the padding area instead of being cut at it.
        scrollView.setClipToPadding(false);
        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        scrollView.setVisibility(View.GONE);

        scrollView.setOnTouchListener(new TouchListener(touchTarget, (byte) 0));
        scrollView.setOnScrollChangeListener(new CallbackDispatcher(this, (byte) 5));
        scrollView.addOnLayoutChangeListener(layoutChangeListener);

        recycler.addOnScrollListener(scrollListener);
        recycler.addOnLayoutChangeListener(layoutChangeListener);

        CoordinatorLayout.LayoutParams scrollParams = new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        scrollParams.setBehavior(scrollingBehavior);
        // Index 0 puts the host first in drawing order, below the existing children, and the
        // scrolling behavior lays it out under the app bar.
        parentLayout.addView(scrollView, 0, scrollParams);

        // Build scrim
        scrim = new View(parentLayout.getContext());
        boolean isDark = (parentLayout.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        // Night mode gets a faint light tint, any other mode a faint dark one.
        scrim.setBackgroundColor(isDark ? 0x24FFFFFF : 0x18000000);
        scrim.setVisibility(View.GONE);

        // Index 1 keeps the scrim above the scroll host but below the original children; it is one
        // dp wide and full height.
        parentLayout.addView(scrim, 1,
                new CoordinatorLayout.LayoutParams(ColorUtils.dpToPx(1), CoordinatorLayout.LayoutParams.MATCH_PARENT));

        // Insets watcher
        UiEventConsumer width = new UiEventConsumer(this, (byte) 7);
        sheet = new WindowInsetsWatcher(parentLayout, false, width);
        // Insets are requested last, once both added views are in place.
        sheet.requestInsets();
    }

    /** Copies the view's layout params, including gravity. */
    public static CoordinatorLayout.LayoutParams copyParams(View v) {
        // A null view yields null params, which applyHorizontalLayout then skips.
        if (v == null) return null;
        CoordinatorLayout.LayoutParams src = (CoordinatorLayout.LayoutParams) v.getLayoutParams();
        // The copy constructor carries size and margins; gravity is copied by hand.
        CoordinatorLayout.LayoutParams copy = new CoordinatorLayout.LayoutParams(src);
        copy.gravity = src.gravity;
        return copy;
    }

    public final void applyHorizontalLayout(
            View view, CoordinatorLayout.LayoutParams source, int reserveEnd, int width) {
        if (view == null || source == null) return;
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) view.getLayoutParams();

        // Example with rtl set: width 1080, source margins 16 and 16 and reserveEnd 400 give width
        // 1048, left margin 416 and right margin 0; with rtl clear the source width and margins
        // return unchanged.
        int newWidth = rtl ? width - source.leftMargin - source.rightMargin : source.width;
        int newLeft = source.leftMargin + (rtl ? reserveEnd : 0);
        int newRight = rtl ? 0 : source.rightMargin;
        int newGravity = source.gravity;
        if (rtl) {
            // The vertical gravity bits are kept and the horizontal ones are replaced by LEFT.
            newGravity = (newGravity & 0x70) | Gravity.LEFT;
        }

        // Params are reassigned only on a real change, since setLayoutParams requests a new layout
        // pass.
        if (lp.width != newWidth || lp.leftMargin != newLeft
                || lp.rightMargin != newRight || lp.gravity != newGravity) {
            lp.width = newWidth;
            lp.leftMargin = newLeft;
            lp.rightMargin = newRight;
            lp.gravity = newGravity;
            view.setLayoutParams(lp);
        }
    }

    public final void updateHeaderAlpha() {
        if (headerBackground == null || headerBackground.getBackground() == null) return;
        float alpha = 0f;
        if (fadeEnabled && canShow) {
            int scrollY = 0;
            if (rtl) {
                scrollY = scrollView.getScrollY();
            } else {
                RecyclerView.LayoutManager lm = recycler.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) lm;
                    int firstVisible = llm.findFirstVisibleItemPosition();
                    if (firstVisible != -1) {
                        // Once item 0 has scrolled out of view, the header counts as fully
                        // scrolled.
                        if (firstVisible > 0) {
                            scrollY = scrollRange;
                        } else {
                            View firstChild = llm.findViewByPosition(0);
                            if (firstChild != null) {
                                // Scroll is how far item 0's decorated top has moved above the top
                                // padding; an empty list or another layout manager leaves it at 0.
                                int offset = recycler.getPaddingTop()
                                        - llm.getDecoratedTop(firstChild);
                                scrollY = Math.max(0, offset);
                            }
                        }
                    }
                }
            }
            // Example: scrollRange 200 and scrollY 50 give alpha 0.25; with fading off alpha stays
            // 0 and the background becomes fully transparent.
            alpha = Math.max(0f, Math.min(1f, scrollY / (float) Math.max(1, scrollRange)));
        }
        // Smoothstep easing
        float eased = (3f - alpha * 2f) * (alpha * alpha);
        headerBackground.getBackground().setAlpha(Math.round(eased * 255f));
    }

    public final void updateVisibility() {
        // Scrim and scroll host always share one visibility.
        int v = (rtl && canShow) ? View.VISIBLE : View.GONE;
        scrim.setVisibility(v);
        scrollView.setVisibility(v);
    }

    /**
     * Move content into the scroll container (rtl) or back into its own container,
     * adjusting that container's height.
     */
    public final void attachContent() {
        if (contentContainer != null) {
            ViewGroup.LayoutParams p = contentContainer.getLayoutParams();
            // With rtl the card leaves this container, so its height drops to 0; otherwise it
            // wraps the card again.
            int h = rtl ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            if (p.height != h) {
                p.height = h;
                contentContainer.setLayoutParams(p);
            }
        }

        ViewGroup target = rtl ? scrollView : contentContainer;
        if (target == null) return;

        // A view can have only one parent, so the card is removed from its current parent before
        // being added; nothing moves when it is already in the target.
        if (content.getParent() != target) {
            ViewParent parent = content.getParent();
            if (parent instanceof ViewGroup) ((ViewGroup) parent).removeView(content);
            // NestedScrollView and contentContainer are both FrameLayouts, so these params fit
            // either target.
            target.addView(content,
                    new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
