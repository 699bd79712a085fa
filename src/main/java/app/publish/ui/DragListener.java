/*
 * Handles drag events for a photo grid drag run by a PhotoGridDragController. It writes the
 * pointer's screen position into the controller and asks the controller to move the dragged item.
 * While the pointer moves, the controller's longPressRunnable is reposted for the next animation
 * frame. A drop or exit stops that runnable, and the end of the drag resets the controller.
 */
package app.publish.ui;

import android.view.DragEvent;
import android.view.View;

import app.media.data.DispatchRunnable;

public final class DragListener implements View.OnDragListener {

    public final PhotoGridDragController dragState;

    public DragListener(PhotoGridDragController photoGridDragController) {
        this.dragState = photoGridDragController;
    }

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        PhotoGridDragController photoGridDragController = this.dragState;
        DispatchRunnable dispatchRunnable = photoGridDragController.longPressRunnable;
        View gridView = photoGridDragController.gridLayout;
        int[] location = photoGridDragController.screenLocation;
        // Events from other drags, or arriving after the dragged view is cleared, are refused.
        // Returning false for the start event stops this view from receiving the rest of that
        // drag.
        if (dragEvent.getLocalState() != photoGridDragController || photoGridDragController.draggedView == null) {
            return false;
        }
        switch (dragEvent.getAction()) {
            // ACTION_DRAG_LOCATION: the event coordinates are offset by the grid's on-screen
            // origin, so touchX and touchY become screen coordinates. The shared screenLocation
            // array is reused on every event.
            case 2:
                gridView.getLocationOnScreen(location);
                photoGridDragController.touchX = ((float) location[0]) + dragEvent.getX();
                photoGridDragController.touchY = ((float) location[1]) + dragEvent.getY();
                photoGridDragController.longPressPending = true;
                photoGridDragController.moveDraggedItem();
                // Removing the runnable before posting it keeps at most one run pending, however
                // many move events arrive in a frame.
                gridView.removeCallbacks(dispatchRunnable);
                gridView.postOnAnimation(dispatchRunnable);
                return true;
            // ACTION_DROP: applies the final position, then clears the pending flag and press time
            // and cancels the runnable.
            case 3:
                gridView.getLocationOnScreen(location);
                photoGridDragController.touchX = ((float) location[0]) + dragEvent.getX();
                photoGridDragController.touchY = ((float) location[1]) + dragEvent.getY();
                photoGridDragController.moveDraggedItem();
                photoGridDragController.longPressPending = false;
                photoGridDragController.pressStartTime = 0;
                gridView.removeCallbacks(dispatchRunnable);
                return true;
            // ACTION_DRAG_ENDED: the controller's resetDrag clears all drag state.
            case 4:
                photoGridDragController.resetDrag();
                return true;
            // ACTION_DRAG_EXITED: stops the pending work without moving the item.
            case 6:
                photoGridDragController.longPressPending = false;
                photoGridDragController.pressStartTime = 0;
                gridView.removeCallbacks(dispatchRunnable);
                return true;
            default:
                return true;
        }
    }
}
