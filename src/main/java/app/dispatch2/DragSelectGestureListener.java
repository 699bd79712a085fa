/*
 * Starts a drag selection on a long press over an image cell and prepares the shared state of
 * DragSelectTouchListener. onDown accepts every press. onLongPress finds the item under the finger
 * and decides from its current selection whether the drag selects or deselects. It then gives
 * haptic feedback and toggles that first item.
 */
package app.dispatch2;


import app.image.ImageEntry;

import android.net.Uri;
import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talverex.ui.waterui.activity.imagepicker.WuiImagePickerActivity;

public final class DragSelectGestureListener extends GestureDetector.SimpleOnGestureListener {

    public final RecyclerView recyclerView;
    public final DragSelectTouchListener touchListener;

    public DragSelectGestureListener(DragSelectTouchListener touchListener, RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        this.touchListener = touchListener;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        DragSelectTouchListener touchListener = this.touchListener;
        WuiImagePickerActivity activity = touchListener.activity;
        View wheelView = touchListener.recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (wheelView == null) {
            return;
        }
        RecyclerView.ViewHolder holder = touchListener.recyclerView.getChildViewHolder(wheelView);
        int position = -1;
        if (holder != null) {
            position = holder.getAbsoluteAdapterPosition();
        }

        if (position == -1) {
            return;
        }
        touchListener.dragMode = true;
        // Positions from an earlier drag are cleared, so every item can be toggled again.
        touchListener.visitedPositions.clear();
        Uri uri = ((ImageEntry) activity.filteredImages.get(position)).uri;
        // Dragging selects when the pressed item was unselected, otherwise deselects
        touchListener.selecting = !activity.selectedUris.containsKey(uri.toString());

        RecyclerView recyclerView = this.recyclerView;
        recyclerView.stopScroll();
        recyclerView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
        // Toggling the pressed item here also records it in visitedPositions, so the first move
        // over the same cell does not flip it back.
        touchListener.selectItem(position);
    }
}
