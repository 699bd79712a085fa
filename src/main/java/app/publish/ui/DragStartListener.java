/*
 * Starts dragging one photo tile in the publish grid on a long press. It refuses when a drag is
 * already active, when the TopicPublish host is uploading or has fewer than two images, or when
 * the tile is no longer a child of the grid. Otherwise it records the tile and the nearest
 * enclosing NestedScrollView on the owner, starts a platform drag with the owner as local state,
 * and dims the tile. If the drag fails to start, resetDrag clears what was recorded.
 */
package app.publish.ui;

import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.core.widget.NestedScrollView;

import app.publish.host.PostRunnable;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

public final class DragStartListener implements View.OnLongClickListener {
    public final PhotoGridDragController owner;
    public final FrameLayout dragView;
    /**
     * The array is handed to ImageDragShadowBuilder as-is when the drag starts.
     */
    public final float[] touchPoint;

    public DragStartListener(PhotoGridDragController owner, FrameLayout dragView, float[] touchPoint) {
        this.owner = owner;
        this.dragView = dragView;
        this.touchPoint = touchPoint;
    }

    @Override
    public boolean onLongClick(View v) {
        PostRunnable host = owner.publishHost;
        GridLayout grid = owner.gridLayout;
        if (owner.draggedView != null) {
            return false;
        }
        TopicPublish publish = (TopicPublish) host.target;
        if (publish.uploading || publish.imageUris.size() < 2) {
            return false;
        } else {
            FrameLayout drag = dragView;
            if (grid.indexOfChild(drag) < 0) {
                return false;
            } else {
                owner.draggedView = drag;
                ViewParent parent = grid.getParent();
                // The walk stops at the first NestedScrollView ancestor. If there is none,
                // scrollContainer keeps whatever it already held.
                while (parent != null) {
                    if (parent instanceof NestedScrollView) {
                        owner.scrollContainer = (NestedScrollView) parent;
                        break;
                    }
                    parent = parent.getParent();
                }

                View.DragShadowBuilder shadow = new ImageDragShadowBuilder(drag, drag, touchPoint);
                // Passing the owner as local state lets drag events reach the controller through
                // DragEvent.getLocalState. The ClipData is null because no data is transferred.
                if (!grid.startDragAndDrop(null, shadow, owner, 0)) {
                    owner.resetDrag();
                    return false;
                } else {
                    drag.setAlpha(0.25f);
                    return true;
                }
            }
        }
    }
}
