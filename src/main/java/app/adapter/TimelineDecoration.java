/*
 * Draws the line behind a list of DateItemView rows as a single path on every frame. onDraw
 * collects the visible date rows and their tops and clips to the list's padded area, then
 * drawConnectors joins each row's dot using the same dot position that DateItemView.onDraw uses.
 * The line runs from a row's top centre, curves to its dot, then curves to the row's bottom
 * centre, which is the next row's top centre when the rows sit flush.
 */
package app.adapter;

import app.color.ColorUtils;
import app.recycler.ItemDecorationBase;
import app.ui3.ScreenUtils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

//绘制把各个日期项圆点连接起来的时间线。
public final class TimelineDecoration extends ItemDecorationBase {
    /**
     * Anti-aliased stroke paint in the given colour at alpha 82 of 255.
     */
    public final Paint linePaint = new Paint(1);
    public final Path linePath = new Path();
    /**
     * Cleared and refilled on every draw; tops are added in the same order as the views, so index
     * i pairs them.
     */
    public final ArrayList childViews = new ArrayList<>();
    public final ArrayList childTops = new ArrayList<>();

    public TimelineDecoration(int color) {
        this.linePaint.setColor(ColorUtils.withAlpha(color, 82));
        this.linePaint.setStyle(Paint.Style.STROKE);
        // dpToPx(11) / 10 gives a stroke of about 1.1dp, e.g. 3.3px at density 3.
        this.linePaint.setStrokeWidth(ScreenUtils.dpToPx(11) / 10.0f);
        this.linePaint.setStrokeCap(Paint.Cap.ROUND);
        this.linePaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        this.childViews.clear();
        this.childTops.clear();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View childAt = recyclerView.getChildAt(i);
            if (childAt instanceof DateItemView) {
                this.childViews.add(childAt);
                this.childTops.add(Integer.valueOf(childAt.getTop()));
            }
        }
        int save = canvas.save();
        // Clips the left, top and right padding but not the bottom, so the line can run on into
        // the bottom padding.
        canvas.clipRect((float) recyclerView.getPaddingLeft(), (float) recyclerView.getPaddingTop(), (float) (recyclerView.getWidth() - recyclerView.getPaddingRight()), (float) recyclerView.getHeight());
        drawConnectors(canvas, this.childViews, this.childTops, recyclerView.getPaddingLeft());
        canvas.restoreToCount(save);
    }

    public final void drawConnectors(Canvas canvas, ArrayList views, ArrayList tops, int left) {
        Path path = this.linePath;
        path.reset();
        boolean started = false;
        for (int i = 0; i < views.size(); i++) {
            Object view = views.get(i);
            if (view instanceof DateItemView) {
                DateItemView dateItemView = (DateItemView) view;
                float childTop = ((Integer) tops.get(i)).intValue();
                float offsetX = left;
                // x is the list's left padding plus the dot's offset inside the row, so the line
                // lines up only while rows start at that padding.
                float dotX = (dateItemView.reversed ? ScreenUtils.dpToPx(9) : dateItemView.getWidth() - ScreenUtils.dpToPx(9))
                        + offsetX;
                float rowTop = dateItemView.topOffset + dateItemView.headerHeight;
                float dotY = dateItemView.detailRow.getMeasuredHeight() / 2.0f + rowTop + childTop;
                float centerX = dateItemView.getWidth() / 2.0f + offsetX;
                // The first row drawn starts the path: at its dot if it is the first item, since
                // nothing lies above it, otherwise at its top centre so the line enters from a row
                // scrolled off above.
                if (!started) {
                    if (dateItemView.firstItem) {
                        path.moveTo(dotX, dotY);
                    } else {
                        path.moveTo(centerX, childTop);
                    }
                    started = true;
                }
                //从项顶部弯向圆点
                if (!dateItemView.firstItem) {
                    // With both control points at the corner above the dot, the curve makes a
                    // rounded elbow from the top centre over to the dot's column and down to the
                    // dot.
                    path.cubicTo(dotX, childTop, dotX, childTop, dotX, dotY);
                }
                //从圆点弯向项底部中间
                if (!dateItemView.lastItem) {
                    // The last item stops at its dot, so no line is drawn past the end of the
                    // timeline.
                    float height = childTop + dateItemView.getHeight();
                    path.cubicTo(dotX, height, dotX, height, centerX, height);
                }
            }
        }
        canvas.drawPath(path, this.linePaint);
    }
}
