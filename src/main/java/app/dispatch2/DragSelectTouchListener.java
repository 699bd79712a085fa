/*
 * Adds drag-to-select to a RecyclerView of images. Every touch is fed to a GestureDetector whose
 * DragSelectGestureListener turns a long press into drag mode. After that, move events toggle each
 * item the finger passes over. dragMode, selecting and visitedPositions are shared with that
 * gesture listener, which sets them on the long press; this class reads them and resets them when
 * the finger lifts.
 */
package app.dispatch2;


import app.image.ImageEntry;
import app.theme.ColorUtils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talverex.ui.waterui.activity.imagepicker.WuiImagePickerActivity;

import java.util.ArrayList;
import java.util.HashSet;

public final class DragSelectTouchListener implements RecyclerView.OnItemTouchListener {

    public final WuiImagePickerActivity activity;
    public final GestureDetector gestureDetector;
    public final RecyclerView recyclerView;

    /**
     * True from a long press until ACTION_UP or ACTION_CANCEL; while true, touch events are
     * handled by handleDrag.
     */
    public boolean dragMode;

    /**
     * Direction of the current drag: true selects items, false deselects them.
     */
    public boolean selecting;

    /**
     * Adapter positions already toggled in this drag, so moving back and forth over one cell does
     * not flip it repeatedly.
     */
    public final HashSet visitedPositions;

    public DragSelectTouchListener(WuiImagePickerActivity activity, RecyclerView recyclerView) {
        this.activity        = activity;
        this.visitedPositions = new HashSet();
        this.recyclerView = recyclerView;
        this.gestureDetector = new GestureDetector(activity, new DragSelectGestureListener(this, recyclerView));
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent event) {
        // The detector sees every event, even outside drag mode, so it can notice the long press
        // that starts a drag.
        gestureDetector.onTouchEvent(event);
        if (dragMode) {
            handleDrag(event);
            // Returns true only while dragging, reporting the event as taken; otherwise false.
            return true;
        }
        return false;
    }

    @Override
    public final void onTouchEvent(RecyclerView rv, MotionEvent event) {
        if (dragMode) {
            handleDrag(event);
        }
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }

    public final void handleDrag(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float x = event.getX();
            float y = event.getY();
            View child = recyclerView.findChildViewUnder(x, y);
            // -1 stands for no item under the finger, for example over a gap, and selectItem
            // ignores it.
            int position = -1;
            if (child != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
                if (holder != null) {
                    position = holder.getAbsoluteAdapterPosition();
                }
            }
            selectItem(position);
            // Auto-scroll while dragging near the top or bottom edge
            int edgeThreshold = ColorUtils.dipToPx(54);
            // Scrolling happens only on move events, one step each. With threshold t, a finger at
            // a y greater than the list height minus t scrolls down.
            if (event.getY() < edgeThreshold) {
                recyclerView.scrollBy(0, -ColorUtils.dipToPx(14));
            } else if (event.getY() > recyclerView.getHeight() - edgeThreshold) {
                recyclerView.scrollBy(0, ColorUtils.dipToPx(14));
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            dragMode = false;
            visitedPositions.clear();
        }
    }

    public final void selectItem(int position) {
        WuiImagePickerActivity activity = this.activity;
        ArrayList filteredImages = activity.filteredImages;
        if (position == -1) {
            return;
        }
        // Each position is toggled at most once per drag, because add returns false for a repeat.
        // Positions outside filteredImages are skipped.
        if (visitedPositions.add(position) && position >= 0 && position < filteredImages.size()) {
            ImageEntry image = (ImageEntry) filteredImages.get(position);
            activity.toggleSelection(image, selecting, false);
        }
    }
}
