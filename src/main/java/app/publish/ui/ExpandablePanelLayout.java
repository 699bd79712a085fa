/*
 * Places an existing composer scroll view in a horizontal row beside a side scroll panel that
 * starts hidden. It also moves a settings row between two columns depending on whether the device
 * is a tablet. The constructor first snapshots copies of several children's layout params, the
 * anchor's weight and height, and the list's minimum height. Callers then set pendingScrollY,
 * scrollToTop and pendingFocusView, which the next layout pass consumes once. Each measure pass
 * reads expandFillsHeight to grow the list. Configuration changes go to an insets watcher.
 */
package app.publish.ui;

import app.adapter.UiEventConsumer;
import app.insets.WindowInsetsWatcher;
import app.theme.ColorUtils;
import app.ui2.ScrollViewHelper;
import app.ui3.OrientationUtils;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

public final class ExpandablePanelLayout extends LinearLayout {

    public final NestedScrollView scrollView;
    public final LinearLayout desktopContainer;
    public final LinearLayout listContainer;
    public final LinearLayout headerContainer;
    public final View sideContainer;
    public final View phoneContainer;
    public final LinearLayout.LayoutParams phoneParams;
    public final VisibilityRowView visibilityRow;
    public final LinearLayout.LayoutParams visibilityRowParams;
    public final LinearLayout bottomContainer;
    public final View nextSibling;
    public final LinearLayout.LayoutParams nextSiblingParams;
    public final View anchorRoot;
    public final View anchorView;
    public final LinearLayout innerColumn;
    public final int insertIndex;
    public final float anchorWeight;
    public final int anchorHeight;
    public final int panelColor;
    public final WindowInsetsWatcher configWatcher;
    public final FrameLayout backdropFrame;
    public final LinearLayout.LayoutParams headerParams;
    public final LinearLayout.LayoutParams sideParams;
    public final LinearLayout.LayoutParams bottomParams;
    public final Drawable headerBackground;
    public final int minHeight;
    public final NestedScrollView panelScroll;
    public Integer pendingScrollY;
    public boolean scrollToTop;
    public View pendingFocusView;
    public boolean expandFillsHeight;

    public ExpandablePanelLayout(final TopicPublish context, final NestedScrollView scrollView,
                                 final LinearLayout desktopContainer, final LinearLayout listContainer,
                                 final LinearLayout headerContainer, final FrameLayout sideContainer,
                                 final LinearLayout phoneContainer, final VisibilityRowView visibilityRow,
                                 final LinearLayout bottomContainer, final View anchorView,
                                 final LinearLayout nextSibling, final int panelColor, final int scrollStyle) {
        super(context);
        this.scrollView = scrollView;
        this.desktopContainer = desktopContainer;
        this.listContainer = listContainer;
        this.headerContainer = headerContainer;
        this.sideContainer = sideContainer;
        this.phoneContainer = phoneContainer;
        // Copy constructors keep these snapshots apart from the children's live params.
        // applyLayoutMode restores visibilityRowParams when it leaves phone mode.
        this.phoneParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) phoneContainer.getLayoutParams());
        this.visibilityRow = visibilityRow;
        this.visibilityRowParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) visibilityRow.getLayoutParams());
        this.bottomContainer = bottomContainer;
        this.anchorView = anchorView;
        this.nextSibling = nextSibling;
        // This is the position of nextSibling in listContainer at construction time, or -1 when
        // there is none.
        this.insertIndex = (nextSibling == null) ? -1 : listContainer.indexOfChild(nextSibling);
        this.nextSiblingParams = (nextSibling == null) ? null : new LinearLayout.LayoutParams((LinearLayout.LayoutParams) nextSibling.getLayoutParams());
        View anchorRoot = anchorView;
        // If the anchor is not a direct child of listContainer, its immediate parent is used
        // instead. The weight cast below then needs that parent's params to be LinearLayout
        // params.
        if (anchorView.getParent() != listContainer) {
            anchorRoot = (View) anchorView.getParent();
        }
        this.anchorRoot = anchorRoot;
        this.anchorWeight = ((LinearLayout.LayoutParams) anchorRoot.getLayoutParams()).weight;
        this.anchorHeight = anchorView.getLayoutParams().height;
        this.panelColor = panelColor;
        this.minHeight = listContainer.getMinimumHeight();
        this.headerParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) headerContainer.getLayoutParams());
        this.sideParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) sideContainer.getLayoutParams());
        this.bottomParams = new LinearLayout.LayoutParams((LinearLayout.LayoutParams) bottomContainer.getLayoutParams());
        this.headerBackground = headerContainer.getBackground();
        this.setOrientation(LinearLayout.HORIZONTAL);
        (this.innerColumn = new LinearLayout(context)).setOrientation(LinearLayout.VERTICAL);
        if (nextSibling != null) {
            (this.backdropFrame = new FrameLayout(context)).setBackground(this.createPanelBackground());
            final int padding = ColorUtils.dpToPx(17);
            backdropFrame.setPadding(padding, padding, padding, padding);
        } else {
            this.backdropFrame = null;
        }
        this.panelScroll = ScrollViewHelper.createScrollView(context, scrollStyle);
        if (Build.VERSION.SDK_INT >= 29) {
            ScrollViewHelper.applyThumbInset(panelScroll, 2.0f);
        }
        this.panelScroll.addView(this.innerColumn, new ViewGroup.LayoutParams( -1, -2));
        // The panel starts GONE, so it takes no width. Its zero width with weight 2 means that,
        // once shown, it is sized only from spare space by weight.
        this.panelScroll.setVisibility(View.GONE);
        ((LinearLayout) this).addView((View) this.panelScroll, new LinearLayout.LayoutParams(0, -1, 2.0f));
        this.addView((View) scrollView, new LinearLayout.LayoutParams( -1, -1));
        this.applyLayoutMode(!OrientationUtils.isTablet((Context) context));
        // The watcher is created last and asked for insets at once. onConfigurationChanged depends
        // on this field being non-null.
        this.configWatcher = new WindowInsetsWatcher(this, true, new UiEventConsumer(this, (byte) 6));
        this.configWatcher.requestInsets();
    }

    /**
     * Detaches the view from any ViewGroup parent, then inserts it into target at the given index.
     * That index counts positions after the removal, so moving a view within the same target
     * shifts later positions by one.
     */
    public static void reparentView(final View view, final LinearLayout target, final int index, final LinearLayout.LayoutParams params) {
        final ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        target.addView(view, index, (ViewGroup.LayoutParams) params);
    }

    // Moves the visibility row between the two columns depending on the layout mode.
    public final void applyLayoutMode(final boolean phoneMode) {
        // Phone mode targets desktopContainer and the other mode targets phoneContainer. The early
        // return makes a repeated call with the current mode a no-op, leaving the row's
        // presentation untouched.
        final LinearLayout target = phoneMode ? this.desktopContainer : (LinearLayout) this.phoneContainer;
        if (this.visibilityRow.getParent() == target) {
            return;
        }
        this.visibilityRow.setPhonePresentation(phoneMode);
        // Phone mode gets fresh full-width, wrap-height params with a 12dp top margin. The other
        // mode uses a new copy of the row's original params, so the snapshot itself is never
        // changed.
        final LinearLayout.LayoutParams params = phoneMode ? new LinearLayout.LayoutParams( -1, -2) : new LinearLayout.LayoutParams(this.visibilityRowParams);
        if (phoneMode) {
            params.topMargin = ColorUtils.dpToPx(12);
        }
        // In phone mode the row goes right after listContainer. If listContainer is not in
        // desktopContainer, indexOfChild gives -1 and the row lands at index 0. In the other mode
        // it becomes the first child of phoneContainer.
        final int index = phoneMode ? (this.desktopContainer.indexOfChild(this.listContainer) + 1) : 0;
        reparentView((View) this.visibilityRow, (LinearLayout) target, index, params);
    }

    public final GradientDrawable createPanelBackground() {
        final GradientDrawable background = new GradientDrawable();
        background.setColor(this.panelColor);
        background.setCornerRadius((float) ColorUtils.dpToPx(20));
        return background;
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.configWatcher.reapplyInsets();
    }

    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The pending offset is shifted by listContainer's top and clamped at 0, unless
        // scrollToTop forces 0. For example, pending 120 with top 300 scrolls to 420, and -500
        // clamps to 0. It is nulled, so it applies to one layout only.
        if (this.pendingScrollY != null) {
            final int scrollY = this.scrollToTop ? 0 : Math.max(0, this.pendingScrollY + this.listContainer.getTop());
            this.scrollView.scrollTo(0, scrollY);
            this.pendingScrollY = null;
        }
        // The request is cleared before focus is checked, so a view that lost focus in the
        // meantime is dropped, not retried. A view that still has focus asks its ancestors to
        // scroll its whole drawing rect into view immediately.
        final View pendingFocusView = this.pendingFocusView;
        if (pendingFocusView != null) {
            this.pendingFocusView = null;
            if (pendingFocusView.hasFocus()) {
                final Rect rect = new Rect();
                pendingFocusView.getDrawingRect(rect);
                pendingFocusView.requestRectangleOnScreen(rect, true);
            }
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int targetHeight = this.minHeight;
        if (this.expandFillsHeight) {
            final int mode = MeasureSpec.getMode(heightMeasureSpec);
            // Mode 0 is UNSPECIFIED, whose size sets no limit, so only EXACTLY or AT_MOST specs
            // can grow the list. For example, minHeight 400 with an AT_MOST 1800 spec and 24px top
            // and bottom padding gives 1752. When expandFillsHeight is false, the constructor's
            // minimum is restored.
            if (mode != 0) {
                targetHeight = Math.max(targetHeight, MeasureSpec.getSize(heightMeasureSpec) - this.getPaddingTop() - this.getPaddingBottom());
            }
        }
        // Setting the minimum only when it changes avoids needless layout requests. Doing it
        // before super.onMeasure lets the children measure against the new value.
        if (this.listContainer.getMinimumHeight() != targetHeight) {
            this.listContainer.setMinimumHeight(targetHeight);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
