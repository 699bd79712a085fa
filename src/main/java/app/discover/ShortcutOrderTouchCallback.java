/*
 * Handles drag-to-reorder on the shortcut order screen for activity.shortcutItems, a list of keys
 * split by a divider key into a visible section above and a more-features section below. When a
 * drag starts, onSelectedChanged records the dragged key and locks scrolling and parent touch
 * interception. onMove rearranges the list and keeps the adapter in step. clearView lifts the
 * locks, settles any displaced item and writes the order to shared preferences. The three drag
 * fields last for one drag only and are reset when it ends.
 */
package app.discover;

import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.ItemTouchHelper;
import app.refresh.PullToRefreshLayout;
import app.theme.ColorUtils;

import com.talverex.sailboat.Activity.homepage.ShortcutOrderActivity;

import java.util.ArrayList;

public final class ShortcutOrderTouchCallback extends ItemTouchHelper.SimpleCallback {
    // 可见区与「更多功能」之间的分隔项
    private static final String KEY_GROUP_HEADER = "__more_features_divider__";
    /**
     * While a drag is active this controller's overscroll limit is lowered to 1px; it returns to
     * maxOverscrollPx when the row is released.
     */
    public final PullToRefreshLayout overscrollController;
    public final int maxOverscrollPx;
    public final RecyclerView parentView;
    public final RecyclerView orderedList;
    public final ShortcutOrderActivity activity;
    // 拖起项的 key；displacedId 为它拖入分隔线上方时被挤到分隔线下方的项
    public String draggedId;
    public boolean inOrderedSection; // true = 拖起时位于分隔线上方
    public String displacedId;

    public ShortcutOrderTouchCallback(ShortcutOrderActivity activity, RecyclerView
            orderedList, PullToRefreshLayout overscrollController,
                               RecyclerView parentView, int maxOverscrollPx) {
        // Drag flags 3 combine ItemTouchHelper.UP and DOWN, and swipe flags are 0, so rows move
        // only vertically.
        super(3, 0);
        this.orderedList = orderedList;
        this.overscrollController = overscrollController;
        this.parentView = parentView;
        this.maxOverscrollPx = maxOverscrollPx;
        this.activity = activity;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        ArrayList<String> displayList = this.activity.shortcutItems;
        int fromIdx = source.getAdapterPosition();
        int toIdx = target.getAdapterPosition();
        // 分隔项本身不可拖动
        if (fromIdx == -1 || toIdx == -1 || KEY_GROUP_HEADER.equals(displayList.get(fromIdx)))
            return false;
        // Worked case with seven visible items, list a..g, divider, h, i: dragging h from 8 to 2
        // inserts it at 2 and moves the divider to 8. g, now at 7, is moved to 8 just below the
        // divider, and displacedId becomes g, so the visible section stays at seven items.
        int dividerIndex = displayList.indexOf(KEY_GROUP_HEADER);
        if (!this.inOrderedSection && fromIdx > dividerIndex && toIdx <= dividerIndex) {
            // 从分隔线下方拖入上方：最多插到第 7 位；拖入前上方已有 7 项时，
            // 把分隔线前最后一项（跳过被拖项）移到分隔线下方
            int insertAt = Math.min(toIdx, 6);
            String draggedId = this.draggedId;
            int oldDivider = displayList.indexOf(KEY_GROUP_HEADER);
            String carried = displayList.remove(fromIdx);
            displayList.add(insertAt, carried);
            this.activity.shortcutAdapter.notifyItemMoved(fromIdx, insertAt);
            // Bumping happens only when the divider was at index 7 or later before the move; with
            // fewer visible items the dragged key is simply added and nothing is displaced.
            if (oldDivider >= 7) {
                int newDivider = displayList.indexOf(KEY_GROUP_HEADER);
                int bumpedIdx = newDivider - 1;
                // The item just above the divider is bumped, unless it is the dragged item, in
                // which case the one before it is bumped.
                if (draggedId.equals(displayList.get(bumpedIdx)))
                    bumpedIdx = newDivider - 2;
                String bumpedId = displayList.remove(bumpedIdx);
                int bumpedTarget = displayList.indexOf(KEY_GROUP_HEADER) + 1;
                displayList.add(bumpedTarget, bumpedId); // 放到分隔线下方第一位
                this.activity.shortcutAdapter.notifyItemMoved(bumpedIdx, bumpedTarget);
                this.displacedId = bumpedId;
            } else this.displacedId = null;
            return true;
        } else if (!this.inOrderedSection && fromIdx < dividerIndex && toIdx >= dividerIndex && this.displacedId != null) {
            // 被拖项又拖回分隔线下方：由 activity 还原被挤出的项
            this.activity.reorderShortcut(fromIdx, this.draggedId, this.displacedId);
            this.displacedId = null;
            return true;
        } else {
            // 普通换位
            displayList.add(toIdx, displayList.remove(fromIdx));
            // Covers drags within one section and drags from the upper section across the divider,
            // and returns true so ItemTouchHelper keeps tracking the row.
            this.activity.shortcutAdapter.notifyItemMoved(fromIdx, toIdx);
            return true;
        }
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        ArrayList<String> displayList = this.activity.shortcutItems;
        super.clearView(recyclerView, holder);
        final View itemView = holder.itemView;
        itemView.setAlpha(1f);
        itemView.setElevation(0f);
        // Restoring the overscroll limit and re-enabling parent interception undo the locks set in
        // onSelectedChanged.
        this.overscrollController.setMaxOverscrollDistancePx(this.maxOverscrollPx);
        int MODE_FLAGS = ShortcutOrderActivity.MODE_DEFAULT;
        for (ViewParent parent = this.parentView.getParent(); parent != null; parent = parent.getParent())
            parent.requestDisallowInterceptTouchEvent(false);
        // If an item pulled up from below pushed another one out but was dropped below the divider
        // again, reorderShortcut receives its index and both keys to undo the push.
        if (!this.inOrderedSection && this.draggedId != null && this.displacedId != null) {
            int draggedIdx = displayList.indexOf(this.draggedId);
            if (draggedIdx > displayList.indexOf(KEY_GROUP_HEADER))
                this.activity.reorderShortcut(draggedIdx, this.draggedId, this.displacedId);
        }
        int dividerIndex = displayList.indexOf(KEY_GROUP_HEADER);
        // 拖拽参与区落盘
        if (dividerIndex >= 0) {
            // storedOrder holds the keys above the divider and filterPayload holds every key
            // except the divider. mergeWithDefaults and filterVisible derive the full order and
            // the visible list from them, and both are saved comma-joined under ordered_ids and
            // visible_ids. Nothing is saved when the divider key is missing.
            ArrayList<String> storedOrder = new ArrayList<>(displayList.subList(0, dividerIndex));
            ArrayList<String> filterPayload = new ArrayList<>(displayList.size() - 1);
            for (String item : displayList)
                if (!KEY_GROUP_HEADER.equals(item))
                    filterPayload.add(item);
            ArrayList<String> mergedOrder = ShortcutRegistry.mergeWithDefaults(filterPayload);
            ArrayList<String> activeList = ShortcutRegistry.filterVisible(mergedOrder, storedOrder);
            this.activity.getSharedPreferences("my_page_shortcut_order", 0)
                    .edit().putString("ordered_ids", String.join(",", mergedOrder))
                    .putString("visible_ids", String.join(",", activeList))
                    .apply();
        }
        // Clearing the drag state lets the next drag start fresh.
        this.draggedId = null;
        this.inOrderedSection = false;
        this.displacedId = null;
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        ArrayList<String> displayList = this.activity.shortcutItems;
        if (viewHolder != null) {
            View itemView = viewHolder.itemView;
            // actionState 2 is ItemTouchHelper.ACTION_STATE_DRAG. Other states leave the fields
            // alone, and the null holder passed when a row is released is ignored.
            if (actionState == 2) {
                int position = viewHolder.getAdapterPosition();
                if (position != -1) {
                    // 记录被拖项：key 与是否起自分隔线上方；displacedId 等换位时由 onMove 填
                    this.draggedId = displayList.get(position);
                    this.inOrderedSection = position < displayList.indexOf(KEY_GROUP_HEADER);
                    this.displacedId = null;
                }
                // Stopping the list's scroll, lowering overscroll to 1px and asking every ancestor
                // not to intercept touches keep outer containers from taking over the drag
                // gesture.
                this.orderedList.stopScroll();
                this.overscrollController.setMaxOverscrollDistancePx(1);
                int MODE_FLAGS = ShortcutOrderActivity.MODE_DEFAULT;
                for (ViewParent parent = this.parentView.getParent(); parent != null; parent = parent.getParent())
                    parent.requestDisallowInterceptTouchEvent(true);
                // The lifted row is dimmed to 0.78 alpha and raised 4dp, and clearView resets
                // both.
                itemView.setAlpha(0.78f);
                itemView.setElevation(ColorUtils.dipToPx(4));
            }
        }
    }

    /** Rows are only dragged, never swiped. */
    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
