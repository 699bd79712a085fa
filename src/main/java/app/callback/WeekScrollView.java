/*
 * Keeps a horizontally scrolled chart anchored by its distance from the right end across
 * relayouts. Before super.onLayout it turns the remaining scroll distance into a count of week
 * steps, using the sizes saved on the last pass. After layout, if the chart or viewport size
 * changed, it scrolls so that the same count of steps remains at the new step size. Setting
 * pendingScrollToEnd makes the next layout jump to the end once.
 */
package app.callback;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;

public final class WeekScrollView extends HorizontalScrollView {
    public int contentWidth;
    public int viewportWidth;
    public float weekStep;
    public boolean pendingScrollToEnd;

    public WeekScrollView(Context context) {
        super(context);
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxScrollX = Math.max(0, contentWidth
                - viewportWidth - getScrollX());
        float oldWeekStep = weekStep;
        float previousWeeksFromEnd = oldWeekStep > 0f
                ? maxScrollX / oldWeekStep : 0f;
        super.onLayout(changed, l, t, r, b);
        if (getChildCount() == 0) return;
        View child = getChildAt(0);
        if (!(child instanceof TrendChartView)) return;
        TrendChartView chart = (TrendChartView) child;
        int newViewportWidth = getWidth()
                - getPaddingLeft() - getPaddingRight();
        if (newViewportWidth <= 0 || chart.getWidth() <= 0) return;
        int newMaxScrollX = Math.max(0, chart.getWidth() - newViewportWidth);
        if (pendingScrollToEnd) {
            scrollTo(newMaxScrollX, 0);
            pendingScrollToEnd = false;
        } else if (viewportWidth != newViewportWidth
                || contentWidth != chart.getWidth()) {
            // Suppose the view was 6 steps from the end, and the chart is now 1200 wide, the
            // viewport 400 and the step 60. Then newMax is 800 and the target is 800 − 360 = 440,
            // clamped to 0..800.
            int target = Math.round(newMaxScrollX
                    - previousWeeksFromEnd * chart.getWeekStep());
            scrollTo(Math.max(0, Math.min(newMaxScrollX, target)),
                    getScrollY());
        }
        contentWidth = chart.getWidth();
        viewportWidth = newViewportWidth;
        weekStep = chart.getWeekStep();
    }
}
