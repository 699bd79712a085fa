/*
 * The constructor attaches the decoration and a scroll listener to the list, and onDrawOver paints
 * from the public fields that listener writes. Drawing only happens while state is nonzero and the
 * stored size matches the list; any size change, including the first draw, clears state and skips
 * that frame until the listener fills the fields again.
 */
package app.recycler;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ScrollLoadListener;

/**
 * Scrollbar thumbs drawn over a list. The list's scroll listener (ScrollLoadListener kind 12)
 * recomputes which axes show a thumb and where; state 1 shows them, 0 hides them.
 */
public final class ScrollbarIndicator extends RecyclerView.ItemDecoration {
    public final RecyclerView recyclerView;
    public final int scrollbarMinRange;
    public final int thumbThickness;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int viewWidth, viewHeight;
    public boolean verticalVisible, horizontalVisible;
    public int verticalThumbCenterY, verticalThumbHeight;
    public int horizontalThumbCenterX, horizontalThumbWidth;
    public int state;

    public ScrollbarIndicator(RecyclerView recyclerView, int scrollbarMinRange, int thumbThickness, int color) {
        this.recyclerView = recyclerView;
        this.scrollbarMinRange = scrollbarMinRange;
        this.thumbThickness = thumbThickness;
        paint.setColor(color);
        recyclerView.addItemDecoration(this);
        // Constructing twice for one list adds both pairs to it.
        recyclerView.addOnScrollListener(new ScrollLoadListener(this, (byte) 12));
    }

    public void setState(int state) {
        this.state = state;
        // Invalidating the list makes it draw again, so onDrawOver sees the new state.
        recyclerView.invalidate();
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State s) {
        if (viewWidth != parent.getWidth() || viewHeight != parent.getHeight()) {
            // The sizes changed: thumbs are recomputed on the next scroll.
            viewWidth = parent.getWidth();
            viewHeight = parent.getHeight();
            setState(0);
            return;
        }
        if (state == 0) return;
        if (verticalVisible) {
            // Integer halving: center 500 and height 101 give top 450 and bottom 551.
            int top = verticalThumbCenterY - verticalThumbHeight / 2;
            canvas.drawRect(viewWidth - thumbThickness, top, viewWidth, top + verticalThumbHeight, paint);
        }
        if (horizontalVisible) {
            // The horizontal thumb is centered the same way, in a strip along the bottom edge.
            int left = horizontalThumbCenterX - horizontalThumbWidth / 2;
            canvas.drawRect(left, viewHeight - thumbThickness, left + horizontalThumbWidth, viewHeight, paint);
        }
    }
}
