/*
 * Horizontal tab strip: a row of clickable containers, each holding a label, plus a small
 * accent-coloured bar moved by translationX under the selected tab. selectTab fades label colours,
 * slides the bar, then posts a TabRefreshRunnable that snaps the bar and scrolls the selection
 * into view when the parent is a HorizontalScrollView. onPageScrolled drives bar, scroll and
 * colours continuously from a pager offset and sets the scrolling flag, which selectTab and the
 * posted refreshes consult. onMeasure switches between equal-weight tabs and label-width tabs with
 * computed gaps.
 */
package app.callback2;

import Logs.Logger2;

import app.login.LayoutChangeListener;
import app.login.ViewClickListener;


import app.theme.AccentColors;
import app.theme.ColorUtils;

import app.ui3.OrientationUtils;
import app.ui3.TextSizeUtils;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class TabStripView extends FrameLayout {

    public final LinearLayout tabRow;
    public final View indicatorView;
    /**
     * Three parallel lists indexed by tab position; addTab appends to all of them, so they always
     * have the same length, and colorAnimators holds null where no colour fade is running.
     */
    public final ArrayList<FrameLayout> tabContainers = new ArrayList<>();
    public final ArrayList<TextView> tabLabels = new ArrayList<>();
    public final ArrayList<ValueAnimator> colorAnimators = new ArrayList<>();
    public final ArgbEvaluator colorEvaluator = new ArgbEvaluator();
    /**
     * Reused by onLayout, first for text bounds, then as a single point mapped into this view's
     * coordinates.
     */
    public final Rect textBoundsRect = new Rect();
    public final int selectedTextColor;
    public final int unselectedTextColor;
    /**
     * Cubic Bézier timing with control points (0.2, 0) and (0, 1), used for the 220 ms bar slide.
     */
    public final PathInterpolator indicatorInterpolator = new PathInterpolator(0.2f, 0f, 0f, 1f);
    public SelectionListener tabSelectedListener;
    /**
     * Written at the end of each onMeasure with whether label-width layout applied; getTabCenterX
     * then centres the bar under the label instead of the container.
     */
    public boolean scrollableMode;
    /**
     * Set only by setMinimumTabHorizontalSpacingDp; enables label-width layout inside a
     * HorizontalScrollView and makes setTabLabels update the minimum width.
     */
    public boolean fixedSpacing;
    /**
     * Pixel gap between labels when fixed gaps apply; starts at 20 dp.
     */
    public int tabSpacing;
    public int selectedIndex;
    /**
     * True while onPageScrolled sees a fraction between two tabs; selectTab clears it.
     */
    public boolean scrolling;

    /**
     * Builds one tab per label, then the bar. The start index is clamped to the label range, so -1
     * selects tab 0 and 9 with three labels selects tab 2; an empty array is logged and rejected
     * with NullPointerException.
     */
    public TabStripView(Context context, String[] labels, int selectedIndex, int selectedTextColor, int unselectedTextColor, int backgroundColor) {
        super(context);
        if (labels.length == 0) {
            Logger2.logError("Tab 数据不能为空");
            throw new NullPointerException();
        }
        this.selectedTextColor = selectedTextColor;
        this.unselectedTextColor = unselectedTextColor;
        tabSpacing = ColorUtils.dpToPx(20);
        this.selectedIndex = Math.max(0, Math.min(selectedIndex, labels.length - 1));
        setBackgroundColor(backgroundColor);
        setMinimumHeight(TextSizeUtils.calculateMinHeight(context, 34));
        setClipChildren(false);
        setClipToPadding(false);
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(LinearLayout.HORIZONTAL);
        tabRow.setGravity(Gravity.BOTTOM);
        addView(tabRow, new FrameLayout.LayoutParams(-1, -1));
        for (int i = 0; i < labels.length; i++)
            addTab(tabRow, labels[i], i);
        // Added after tabRow, so the FrameLayout draws the bar above the tabs.
        indicatorView = new View(context);
        var shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(AccentColors.getAccentColor());
        // Radius is half the 2.5 dp bar height, giving fully rounded ends.
        shape.setCornerRadius(TextSizeUtils.dpToPx(context, 2.5f) / 2f);
        indicatorView.setBackground(shape);
        // A 22 dp bar anchored at bottom-start; its horizontal place comes only from translationX,
        // which is why getTabCenterX subtracts half of this width.
        var settings = new FrameLayout.LayoutParams(ColorUtils.dpToPx(22), TextSizeUtils.dpToPx(context, 2.5f), Gravity.BOTTOM | Gravity.START);
        settings.bottomMargin = ColorUtils.dpToPx(1);
        addView(indicatorView, settings);
        addOnLayoutChangeListener(new LayoutChangeListener(this, (byte) 22));
    }

    /**
     * Creates one container and label and appends them to the parallel lists; position should
     * equal the current list size, since it is the click index and is compared with selectedIndex
     * for the initial selected state and colour.
     */
    public void addTab(LinearLayout tabRow, String text, int position) {
        FrameLayout tabContainer = new FrameLayout(getContext());
        tabContainer.setClickable(true);
        tabContainer.setFocusable(true);
        tabContainer.setSelected(position == selectedIndex);
        tabContainer.setContentDescription(text);
        tabContainer.setOnClickListener(new ViewClickListener(this, position, (byte) 5));
        // Starts as an equal-weight share of the row; onMeasure may replace this with a fixed
        // pixel width.
        tabRow.addView(tabContainer, new LinearLayout.LayoutParams(0, -1, 1f));
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(15.0f);
        tv.setTextColor(position == selectedIndex ? selectedTextColor : unselectedTextColor);
        tv.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        tv.setIncludeFontPadding(false);
        tv.setSingleLine(true);
        tv.setGravity(Gravity.CENTER);
        // Label wraps its text, bottom-centred 5.5 dp above the container bottom; label-width
        // layout switches it to bottom-start with a left margin.
        FrameLayout.LayoutParams tvLp = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        tvLp.bottomMargin = TextSizeUtils.dpToPx(getContext(), 5.5f);
        tabContainer.addView(tv, tvLp);
        tabContainers.add(tabContainer);
        tabLabels.add(tv);
        // Keeps colorAnimators aligned with tabLabels.
        colorAnimators.add(null);
    }

    /**
     * Moves the selection, ignoring out-of-range indexes. animate true marks a user choice and is
     * reported to the listener. A call with animate false while a page drag is running skips the
     * posted refresh, keeping the scroll set by onPageScrolled.
     */
    public void selectTab(int newIndex, boolean animate) {
        if (newIndex < 0 || newIndex >= tabContainers.size())
            return;
        // Captured before scrolling is cleared on the next line.
        boolean isScrolling = scrolling && !animate;
        scrolling = false;
        int prevIndex = selectedIndex;
        // Reselecting the current tab only refreshes, and an animated reselect reports onReset
        // instead of onSelected.
        if (newIndex == prevIndex) {
            if (!isScrolling)
                postIndicatorUpdate();
            if (animate && tabSelectedListener != null)
                tabSelectedListener.onReset();
            return;
        }
        selectedIndex = newIndex;
        // prevIndex is in range, since within this class selectedIndex is only set clamped or
        // after the range check above.
        tabContainers.get(prevIndex).setSelected(false);
        tabContainers.get(selectedIndex).setSelected(true);
        animateTextColor(prevIndex, unselectedTextColor);
        animateTextColor(selectedIndex, selectedTextColor);
        updateIndicator(true);
        if (!isScrolling)
            postIndicatorUpdate();
        if (animate && tabSelectedListener != null)
            tabSelectedListener.onSelected(selectedIndex);
    }

    /**
     * If this view or its parent is not laid out or has a layout pending, action 1 runs on the
     * next animation frame and snaps both bar and scroll; otherwise action 2 is posted, which only
     * smooth-scrolls and leaves a running bar slide alone.
     */
    public void postIndicatorUpdate() {
        ViewParent parent = getParent();
        boolean needsLayout = !isLaidOut() || isLayoutRequested();
        if (!needsLayout && parent instanceof View) {
            View parentView = (View) parent;
            needsLayout = !parentView.isLaidOut() || parentView.isLayoutRequested();
        }
        if (needsLayout)
            androidx.core.view.ViewCompat.postOnAnimation(this, new TabRefreshRunnable(this, (byte) 1));
        else
            post(new TabRefreshRunnable(this, (byte) 2));
    }

    /**
     * Returns the scrollX that centres targetScrollX, a position in this strip, in the scroll
     * view's padded viewport, clamped to 0 through strip width minus viewport. Example: viewport
     * 300, strip 800, target 500, no padding gives 500 - 150 = 350, below the maximum 500; a
     * target of 100 gives -50 and clamps to 0.
     */
    public int clampScrollX(HorizontalScrollView scrollView, float targetScrollX) {
        int viewport = Math.max(0, scrollView.getWidth() - scrollView.getPaddingLeft() - scrollView.getPaddingRight());
        int maxScroll = Math.max(0, getWidth() - viewport);
        return Math.max(0, Math.min(maxScroll, Math.round(targetScrollX - scrollView.getPaddingLeft() - viewport / 2f)));
    }

    /**
     * Acts only when the direct parent is a HorizontalScrollView; centres the selected container
     * rather than its label and makes no call when already there.
     */
    public void scrollSelectedIntoView(boolean animate) {
        ViewParent parent = getParent();
        if (!(parent instanceof HorizontalScrollView))
            return;
        HorizontalScrollView scrollView = (HorizontalScrollView) parent;
        if (selectedIndex < 0 || selectedIndex >= tabContainers.size())
            return;
        View selectedTab = tabContainers.get(selectedIndex);
        int safeScrollX = clampScrollX(scrollView, selectedTab.getLeft() + selectedTab.getWidth() / 2f);
        if (safeScrollX == scrollView.getScrollX())
            return;
        if (animate)
            scrollView.smoothScrollTo(safeScrollX, 0);
        else
            scrollView.scrollTo(safeScrollX, 0);
    }

    public void setOnTabSelectedListener(SelectionListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    /*
     * 切换标签进行动画
     */
    public void animateTextColor(int index, int targetColor) {
        // Cancels any running fade for this tab and starts from the label's current colour, so an
        // interrupted fade continues instead of jumping.
        ValueAnimator existingAnimator = colorAnimators.get(index);
        if (existingAnimator != null) {
            existingAnimator.cancel();
        }
        TextView textView = tabLabels.get(index);
        int startColor = textView.getCurrentTextColor();
        // With animators disabled system-wide, the final colour is set at once.
        if (!android.animation.ValueAnimator.areAnimatorsEnabled()) {
            textView.setTextColor(targetColor);
            colorAnimators.set(index, null);
            return;
        }
        // Animates a 0 to 1 fraction over 180 ms that TabColorUpdateListener turns into a colour
        // blend.
        ValueAnimator colorAnimator = ValueAnimator.ofFloat(0f, 1f);
        colorAnimators.set(index, colorAnimator);
        colorAnimator.setDuration(180L);
        colorAnimator.addUpdateListener(new TabColorUpdateListener(this, textView, startColor, targetColor));
        colorAnimator.start();
    }

    /**
     * Does nothing until the selected tab has a width. Any running bar animation is cancelled
     * first; the slide animates only when asked, the strip has been laid out and animators are
     * enabled, otherwise the bar jumps.
     */
    public void updateIndicator(boolean animate) {
        if (selectedIndex < 0 || selectedIndex >= tabContainers.size() || tabContainers.get(selectedIndex).getWidth() <= 0)
            return;
        FrameLayout tabContainer = tabContainers.get(selectedIndex);
        float centerX = getTabCenterX(tabContainer);
        indicatorView.animate().cancel();
        if (animate && this.isLaidOut() && android.animation.ValueAnimator.areAnimatorsEnabled()) {
            indicatorView.animate().translationX(centerX).setDuration(220L).setInterpolator(indicatorInterpolator).start();
        } else
            indicatorView.setTranslationX(centerX);
    }

    // Returns the indicator's left x that centres it under the tab (or under its label in scrollable mode)
    public float getTabCenterX(FrameLayout tabContainer) {
        // Labels are start-aligned in this mode, so the label's centre is used; its left is
        // relative to the container. Example: container left 120, label left 20, width 60 gives
        // 170, minus half the bar width.
        if (scrollableMode) {
            int labelIndex = tabContainers.indexOf(tabContainer);
            if (labelIndex >= 0 && labelIndex < tabLabels.size()) {
                TextView label = tabLabels.get(labelIndex);
                float labelCenter = tabContainer.getLeft() + label.getLeft() + label.getWidth() / 2f;
                return labelCenter - ColorUtils.dpToPx(22) / 2f;
            }
        }
        // Example: a container at left 0 and width 200 gives 100 minus half the bar width.
        return tabContainer.getLeft() + tabContainer.getWidth() / 2f - ColorUtils.dpToPx(22) / 2f;
    }

    /**
     * Follows a pager offset: position is the left page and fraction, clamped to 0 through 1, the
     * way toward the next. Bar and, inside a HorizontalScrollView, scroll are interpolated between
     * the two tabs, and colours optionally cross-fade. Ignored until the tab at position has a
     * width.
     */
    public void onPageScrolled(int position, float fraction, boolean animateTextColor) {
        if (position < 0 || position >= tabContainers.size() || tabContainers.get(position).getWidth() <= 0)
            return;
        // On the last tab next equals position, so nothing moves and isScrolling stays false.
        int next = Math.min(position + 1, tabContainers.size() - 1);
        FrameLayout currentTab = tabContainers.get(position);
        FrameLayout nextTab = tabContainers.get(next);
        float safeFraction = Math.max(0f, Math.min(fraction, 1f));
        // Fractions at or below 0.001 count as settled, so scrolling is cleared at rest.
        boolean isScrolling = position != next && safeFraction > 0.001f;
        // At the start of a drag, stops the parent's momentum so it cannot fight the scrollTo
        // below: cancelFling for ElasticScrollView, a zero-velocity fling for a plain
        // HorizontalScrollView.
        if (isScrolling && !scrolling) {
            ViewParent parent = getParent();
            if (parent instanceof ElasticScrollView)
                ((ElasticScrollView) parent).cancelFling();
            else if (parent instanceof HorizontalScrollView)
                ((HorizontalScrollView) parent).fling(0);
        }
        scrolling = isScrolling;
        float currentCenter = getTabCenterX(currentTab);
        // A next tab with no width yet counts as the current centre, so the bar stays put.
        float nextCenter = nextTab.getWidth() > 0 ? getTabCenterX(nextTab) : currentCenter;
        indicatorView.animate().cancel();
        // Example: centres 100 and 300 with fraction 0.25 put the bar at 150.
        indicatorView.setTranslationX(currentCenter + (nextCenter - currentCenter) * safeFraction);
        ViewParent parent = getParent();
        if (parent instanceof HorizontalScrollView) {
            HorizontalScrollView hsv = (HorizontalScrollView) parent;
            // Scroll follows container centres even when the bar follows label centres.
            float currentTabCenter = currentTab.getLeft() + currentTab.getWidth() / 2f;
            float nextTabCenter = nextTab.getLeft() + nextTab.getWidth() / 2f;
            float targetScrollX = currentTabCenter + (nextTabCenter - currentTabCenter) * safeFraction;
            int safeScrollX = clampScrollX(hsv, targetScrollX);
            if (safeScrollX != hsv.getScrollX())
                hsv.scrollTo(safeScrollX, 0);
        }
        if (animateTextColor)
            for (int i = 0; i < tabLabels.size(); i++) {
                ValueAnimator existingAnimator = colorAnimators.get(i);
                if (existingAnimator != null) {
                    existingAnimator.cancel();
                    colorAnimators.set(i, null);
                }
                float fraction2;
                // Sets every label directly after cancelling fades: position gets 1 - fraction
                // toward the selected colour, next gets fraction, the rest are unselected;
                // fraction 0.3 gives 70% and 30%, and on the last tab position stays fully
                // selected.
                if (i == position)
                    fraction2 = position == next ? 1f : 1f - safeFraction;
                else if (i == next)
                    fraction2 = safeFraction;
                else
                    fraction2 = 0f;
                TextView label = tabLabels.get(i);
                Integer fromColor = unselectedTextColor;
                Integer toColor = selectedTextColor;
                label.setTextColor((Integer) colorEvaluator.evaluate(fraction2, fromColor, toColor));
            }
    }

    /**
     * Switches to fixed gaps of spacingDp, negatives becoming 0, start-aligns labels, sets the
     * minimum width to labels plus gaps and posts action 3 to snap the bar after layout.
     */
    public void setMinimumTabHorizontalSpacingDp(int spacingDp) {
        fixedSpacing = true;
        tabSpacing = ColorUtils.dpToPx(Math.max(0, spacingDp));
        for (TextView tv : tabLabels) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) tv.getLayoutParams();
            lp.gravity = Gravity.BOTTOM | Gravity.START;
            tv.setLayoutParams(lp);
        }
        setMinimumWidth(getContentWidth());
        requestLayout();
        post(new TabRefreshRunnable(this, (byte) 3));
    }

    /**
     * Padding plus each label's text width rounded up plus one tabSpacing per gap. Example: labels
     * of 40.2 and 60 px with 20 px spacing and no padding give 41 + 60 + 20 = 121.
     */
    public int getContentWidth() {
        int width = getPaddingLeft() + getPaddingRight();
        for (TextView tv : tabLabels)
            width += (int) Math.ceil(tv.getPaint().measureText(tv.getText().toString()));
        if (tabLabels.size() > 1)
            return width + (tabLabels.size() - 1) * tabSpacing;
        return width;
    }

    /**
     * Picks the tab layout before the normal FrameLayout measure: label widths on tablets or with
     * fixed spacing inside a HorizontalScrollView; otherwise, if the last pass used label widths,
     * tabs go back to equal weights with centred, margin-free labels.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean isTablet = OrientationUtils.isTablet(getContext());
        boolean widthScrollable = isTablet || fixedSpacing && getParent() instanceof HorizontalScrollView;
        if (widthScrollable && !tabContainers.isEmpty()) {
            // Inside a horizontal scroller an unbounded width, or one narrower than the content,
            // becomes exactly the content width so the strip can scroll.
            if (getParent() instanceof HorizontalScrollView) {
                int contentWidth = getContentWidth();
                int safeWidth = View.MeasureSpec.getSize(widthMeasureSpec);
                if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.UNSPECIFIED || contentWidth > safeWidth)
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(contentWidth, View.MeasureSpec.EXACTLY);
            }
            int measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            if (!tabContainers.isEmpty()) {
                int[] labelWidths = new int[tabLabels.size()];
                int totalLabelWidth = 0;
                for (int i = 0; i < tabLabels.size(); i++) {
                    TextView tv = tabLabels.get(i);
                    // Rounded up as in getContentWidth so both totals agree.
                    labelWidths[i] = (int) Math.ceil(tv.getPaint().measureText(tv.getText().toString()));
                    totalLabelWidth += labelWidths[i];
                }
                int gapCount = Math.max(0, tabContainers.size() - 1);
                int availableWidth = Math.max(0, measuredWidth - getPaddingLeft() - getPaddingRight());
                // Fixed gaps on tablets or when labels plus fixed gaps do not fit; otherwise free
                // width is spread.
                boolean useFixedSpacing = isTablet || availableWidth < totalLabelWidth + tabSpacing * gapCount;
                // Slot 0 is the leading edge, the last slot the trailing edge, and slot i the gap
                // before tab i; with fixed gaps both edges stay 0.
                int[] spacingByTab = new int[tabContainers.size() + 1];
                if (useFixedSpacing)
                    for (int i = 1; i < spacingByTab.length - 1; i++)
                        spacingByTab[i] = tabSpacing;
                else {
                    // Spread the free width: one gap split across both edges, the rest evenly between tabs
                    int totalGapWidth = availableWidth - totalLabelWidth;
                    // A single tab splits all free width between its edges, the odd pixel going
                    // right.
                    if (tabContainers.size() == 1) {
                        spacingByTab[0] = totalGapWidth / 2;
                        spacingByTab[spacingByTab.length - 1] = totalGapWidth - spacingByTab[0];
                    } else {
                        // Example: 3 tabs, 300 px available, 150 px of labels leave 150; the edge
                        // share 50 splits 25 and 25, and the remaining 100 over 2 inner gaps gives
                        // 50 each, with a remainder pixel going to the earliest gaps.
                        int edgeGap = Math.round((float) totalGapWidth / tabContainers.size());
                        spacingByTab[0] = edgeGap / 2;
                        spacingByTab[spacingByTab.length - 1] = edgeGap - spacingByTab[0];
                        int remainingGap = totalGapWidth - edgeGap;
                        int innerGapCount = tabContainers.size() - 1;
                        int baseGap = remainingGap / innerGapCount;
                        int remainder = remainingGap % innerGapCount;
                        for (int i = 1; i < spacingByTab.length - 1; i++)
                            spacingByTab[i] = baseGap + (i <= remainder ? 1 : 0);
                    }
                }
                // Each tab is its label plus the gap to its left, the last also taking the
                // trailing edge; the label sits at that gap as its left margin. Params are
                // reassigned only when they differ, so repeated measures do not queue more
                // layouts.
                for (int i = 0; i < tabContainers.size(); i++) {
                    int leftGap = spacingByTab[i];
                    int rightGap = i == tabContainers.size() - 1 ? spacingByTab[spacingByTab.length - 1] : 0;
                    LinearLayout.LayoutParams tabLp = (LinearLayout.LayoutParams) tabContainers.get(i).getLayoutParams();
                    int tabWidth = labelWidths[i] + leftGap + rightGap;
                    if (tabLp.width != tabWidth || tabLp.weight != 0f) {
                        tabLp.width = tabWidth;
                        tabLp.weight = 0f;
                        tabContainers.get(i).setLayoutParams(tabLp);
                    }
                    TextView label = tabLabels.get(i);
                    FrameLayout.LayoutParams labelLp = (FrameLayout.LayoutParams) label.getLayoutParams();
                    if (labelLp.leftMargin != leftGap || labelLp.gravity != (Gravity.BOTTOM | Gravity.START)) {
                        labelLp.leftMargin = leftGap;
                        labelLp.gravity = Gravity.BOTTOM | Gravity.START;
                        label.setLayoutParams(labelLp);
                    }
                }
            }
        } else if (scrollableMode)
            for (int i = 0; i < tabContainers.size(); i++) {
                LinearLayout.LayoutParams tabLp = (LinearLayout.LayoutParams) tabContainers.get(i).getLayoutParams();
                tabLp.width = 0;
                tabLp.weight = 1f;
                tabContainers.get(i).setLayoutParams(tabLp);
                FrameLayout.LayoutParams labelLp = (FrameLayout.LayoutParams) tabLabels.get(i).getLayoutParams();
                labelLp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                labelLp.leftMargin = 0;
                tabLabels.get(i).setLayoutParams(labelLp);
            }
        scrollableMode = widthScrollable;
        // The children's params were changed in place above, so this measure already uses them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * On phones the bar keeps its bottom-margin place; on tablets translationY puts it 4 dp below
     * the lowest visible label's glyph bottom, clamped between the top padding and 1 dp above the
     * bottom padding.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!OrientationUtils.isTablet(getContext())) {
            indicatorView.setTranslationY(0f);
            return;
        }
        // Place the indicator just below the lowest drawn label text
        int labelBottom = Integer.MIN_VALUE;
        for (TextView tv : tabLabels) {
            if (tv.getWidth() <= 0 || tv.getHeight() <= 0)
                continue;
            String text = tv.getText().toString();
            if (text.isEmpty())
                continue;
            tv.getPaint().getTextBounds(text, 0, text.length(), textBoundsRect);
            // Bounds bottom is relative to the baseline, so adding it gives the glyph bottom in
            // the label; the rect is then reused as a zero-size point mapped into this view.
            int textBaselineY = tv.getBaseline() + textBoundsRect.bottom;
            textBoundsRect.set(0, textBaselineY, 0, textBaselineY);
            offsetDescendantRectToMyCoords(tv, textBoundsRect);
            labelBottom = Math.max(labelBottom, textBoundsRect.bottom);
        }
        // With no measurable label the previous translationY is left as it was.
        if (labelBottom == Integer.MIN_VALUE)
            return;
        int indicatorTop = labelBottom + TextSizeUtils.dpToPx(getContext(), 4f);
        int maxIndicatorTop = getHeight() - getPaddingBottom() - TextSizeUtils.dpToPx(getContext(), 1f) - indicatorView.getHeight();
        // If the view is too short for both limits, the top padding wins.
        indicatorTop = Math.max(getPaddingTop(), Math.min(indicatorTop, maxIndicatorTop));
        // translationY is an offset from the laid-out top, so that top is subtracted.
        indicatorView.setTranslationY(indicatorTop - indicatorView.getTop());
    }

    /**
     * Vertical centre of the selected label in this view's coordinates, including its translation;
     * the view's middle when there are no labels.
     */
    public float getLabelCenterY() {
        if (tabLabels.isEmpty())
            return getHeight() / 2f;
        TextView label = tabLabels.get(Math.min(selectedIndex, tabLabels.size() - 1));
        return label.getY() + label.getHeight() / 2f;
    }

    /**
     * Replaces texts in place and keeps content descriptions in step; a different count is logged
     * and ignored, and if no text changed nothing is relaid out.
     */
    public void setTabLabels(String[] labels) {
        if (labels.length != tabLabels.size()) {
            Logger2.logError("Tab 数量不能改变");
            return;
        }
        boolean changed = false;
        for (int i = 0; i < labels.length; ++i) {
            TextView label = tabLabels.get(i);
            if (!labels[i].contentEquals(label.getText())) {
                label.setText(labels[i]);
                tabContainers.get(i).setContentDescription(labels[i]);
                changed = true;
            }
        }
        if (!changed)
            return;
        if (fixedSpacing)
            setMinimumWidth(getContentWidth());
        requestLayout();
        // Action 0 takes the default branch: after layout the bar and scroll snap unless a page
        // drag is running.
        post(new TabRefreshRunnable(this, (byte) 0));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }
}
