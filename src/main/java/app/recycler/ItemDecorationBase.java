package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An item decoration whose offsets come from getItemOffsetsImpl, without the State argument.
 * Drawing goes through ItemDecoration's onDraw(Canvas, RecyclerView).
 */
public abstract class ItemDecorationBase extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        getItemOffsetsImpl(outRect, view, parent);
    }

    /** No offsets unless a subclass sets them. */
    public void getItemOffsetsImpl(Rect outRect, View view, RecyclerView parent) {
        outRect.setEmpty();
    }
}
