/*
 * Reorders photo tiles in the publish grid while a drag is active. DragStartListener sets
 * draggedView and scrollContainer, and the DragListener installed here feeds in touch positions.
 * moveDraggedItem moves the dragged tile to the slot under the touch, reorders
 * TopicPublish.imageUris, renumbers image references in the editor text and rebuilds every tile's
 * row, column and margins. It then hands the tiles' old positions to a pre-draw task for
 * animation. layoutAnimating blocks further moves until that is finished, and resetDrag clears all
 * drag state.
 */
package app.publish.ui;

import static app.util.DisplayUtils.dipToPx;

import app.notifications.DispatchTask3;

import post.markdown.ImageMarkdownUtils;
import post.markdown.MarkdownImageMatch;

import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import androidx.core.widget.NestedScrollView;

import app.media.data.DispatchRunnable;
import app.publish.host.PostRunnable;
import app.ui.listener.AttachStateListener;
import androidx.core.view.OneShotPreDrawListener;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public final class PhotoGridDragController {

    public final GridLayout gridLayout;
    public final PostRunnable publishHost;
    /**
     * The 8dp gap is applied as the right and bottom margin of each tile, except in the last
     * column and the last row.
     */
    public final int itemGap;
    public final int tileSize;
    public final Rect hitRect = new Rect();
    public final int[] screenLocation = new int[2];
    public final DecelerateInterpolator interpolator = new DecelerateInterpolator();
    /**
     * resetDrag cancels this runnable by removing it from the grid's queue.
     */
    public final DispatchRunnable longPressRunnable =
            new DispatchRunnable(this, (byte) 9);

    public FrameLayout draggedView;
    public NestedScrollView scrollContainer;
    /**
     * These are screen coordinates, turned into grid-local ones by subtracting the grid's
     * on-screen location.
     */
    public float touchX;
    public float touchY;
    public long pressStartTime;
    public boolean longPressPending;
    public boolean layoutAnimating;

    public PhotoGridDragController(GridLayout gridLayout, PostRunnable publishHost) {
        this.gridLayout = gridLayout;
        this.publishHost = publishHost;
        itemGap = dipToPx(8);
        tileSize = dipToPx(48);
        gridLayout.setOnDragListener(new DragListener(this));
        gridLayout.addOnAttachStateChangeListener(
                new AttachStateListener(this, (byte) 3));
    }

    public void moveDraggedItem() {
        FrameLayout drag = draggedView;
        if (drag == null || layoutAnimating) {
            return;
        }
        TopicPublish publish = (TopicPublish) publishHost.target;
        if (publish.uploading) {
            return;
        }
        GridLayout grid = gridLayout;
        int fromIndex = grid.indexOfChild(drag);
        int count = publish.imageUris.size();
        // Only indices below imageUris.size() can be the source, and the hit test stops at the
        // same count, so children past it are never sources or targets.
        if (fromIndex < 0 || fromIndex >= count) {
            return;
        }
        int[] loc = screenLocation;
        grid.getLocationOnScreen(loc);
        float localX = touchX - loc[0];
        float localY = touchY - loc[1];
        int target = -1;
        // The first other tile whose bounds hold the point wins, and the edges count as inside.
        for (int i = 0; i < count; i++) {
            if (i == fromIndex) continue;
            View child = grid.getChildAt(i);
            if (localX >= child.getLeft() && localX <= child.getRight() && localY >= child.getTop() && localY <= child.getBottom()) {
                target = i;
                break;
            }
        }
        if (target < 0) {
            return;
        }

        // 记录动画前位置
        Map<View, Point> startPositions = new LinkedHashMap<>();
        // Positions are read before cancelling each child's running animation, so the current
        // mid-animation translation is part of the captured start point.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            startPositions.put(child, new Point(
                    Math.round(child.getX()), Math.round(child.getY())));
            child.animate().cancel();
        }

        if (fromIndex != target) {
            ArrayList<Uri> uris = publish.imageUris;
            // The tile is moved, not swapped: moving index 0 to 2 turns [A,B,C,D] into [B,C,A,D].
            // Both caches are then cleared whole.
            uris.add(target, uris.remove(fromIndex));
            publish.thumbnailCache.clear();
            publish.sizeCache.clear();

            // 同步更新编辑器中的图片引用顺序
            RichTextEditor rte = publish.editor;
            if (rte != null) {
                // Editor references are 1-based. Moving 1 to 3 makes references 2 and 3 become 1
                // and 2, and 1 become 3. Moving 3 to 1 makes 1 and 2 become 2 and 3, and 3 become
                // 1. References outside the moved range keep their number.
                int fromOneBased = fromIndex + 1;
                int toOneBased = target + 1;
                EditText et = rte.editor;
                Editable editable = et.getText();
                if (editable != null && !rte.suspended && fromOneBased != toOneBased) {
                    String text = editable.toString();
                    ArrayList<MarkdownImageMatch> matches =
                            ImageMarkdownUtils.findImages(text);
                    et.beginBatchEdit();
                    // The updating flag and the batch edit are always cleared in finally, even if
                    // a replace throws.
                    rte.updating = true;
                    try {
                        // Matches are edited from last to first, so a label whose length changes,
                        // such as 9 becoming 10, does not shift the offsets of earlier matches
                        // still waiting to be edited. Replacing the URL before the title keeps the
                        // title offsets valid, as long as the title lies before the URL.
                        for (int i = matches.size() - 1; i >= 0; i--) {
                            MarkdownImageMatch match = matches.get(i);
                            int idx = match.index;
                            int newIdx = idx;
                            if (fromOneBased > 0 && toOneBased > 0 && fromOneBased != toOneBased) {
                                if (idx == fromOneBased) {
                                    newIdx = toOneBased;
                                } else if (fromOneBased < toOneBased && idx > fromOneBased && idx <= toOneBased) {
                                    newIdx = idx - 1;
                                } else if (toOneBased < fromOneBased && idx >= toOneBased && idx < fromOneBased) {
                                    newIdx = idx + 1;
                                }
                            }
                            if (newIdx != idx) {
                                String newLabel = Integer.toString(newIdx);
                                editable.replace(match.urlStart, match.urlEnd, newLabel);
                                editable.replace(match.titleStart, match.titleEnd, newLabel);
                            }
                        }
                    } finally {
                        rte.updating = false;
                        et.endBatchEdit();
                    }
                    rte.refreshSpans();
                }
            }
        }
        // The view is re-added at the target index, so the child order matches the reordered
        // imageUris.
        grid.removeView(drag);
        grid.addView(drag, target);

        // 更新所有子项的网格位置
        int col = grid.getColumnCount();
        // lastIndex is the row index of the last child. For example, 7 children in 4 columns give
        // (7-1)/4 = 1.
        int lastIndex = (grid.getChildCount() - 1) / col;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            GridLayout.LayoutParams p =
                    (GridLayout.LayoutParams) child.getLayoutParams();
            int row = i / col;
            p.rowSpec = GridLayout.spec(row);
            p.columnSpec = GridLayout.spec(i % col);
            p.rightMargin = i % col == col - 1 ? 0 : itemGap;
            p.bottomMargin = row == lastIndex ? 0 : itemGap;
            // Translations are reset so every tile rests at its new grid cell. The pre-draw task
            // then has the captured start positions to animate from.
            child.setTranslationX(0);
            child.setTranslationY(0);
            child.setLayoutParams(p);
        }

        layoutAnimating = true;
        FrameLayout draggedRef = draggedView;
        // The listener fires once, before the next draw and after the new layout, so the task sees
        // the final positions. layoutAnimating stays true until the task or resetDrag clears it.
        OneShotPreDrawListener.add(grid,
                new DispatchTask3(this, startPositions, draggedRef, (byte) 11));
    }

    /**
     * resetDrag restores the dragged tile's alpha, cancels any pending long press and forgets the
     * scroll container. It can be called when no drag is active.
     */
    public void resetDrag() {
        longPressPending = false;
        pressStartTime = 0;
        gridLayout.removeCallbacks(longPressRunnable);
        if (draggedView != null) {
            draggedView.setAlpha(1f);
        }
        draggedView = null;
        scrollContainer = null;
        layoutAnimating = false;
    }
}
