/*
 * Helpers for the category picker that report the current selection, size the category grid and
 * switch its edit mode.
 */
package app.ui3;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.galaxy.ui.ListEntry;
import app.galaxy.ui.SelectionCallback;
import app.galaxy.ui.TagListAdapter;
import app.theme.ColorUtils;

import java.util.ArrayList;
import java.util.HashSet;

public abstract class CategoryViewUtils {

    /**
     * Adds every title to the list in order, duplicates included, and adds pinned entries that are
     * not expanded to a set, where duplicate titles collapse. It then reports both through one
     * onSelectionChanged call, and an empty input reports an empty list and an empty set.
     */
    public static void dispatchSelection(
            ArrayList<ListEntry> rowItems,
            SelectionCallback controller
    ) {
        ArrayList<String> selectedTagNames = new ArrayList<>(rowItems.size());
        HashSet<String> expandedTagNames = new HashSet<>();
        for (ListEntry tag : rowItems) {
            selectedTagNames.add(tag.title);
            if (tag.pinned && !tag.expanded) {
                expandedTagNames.add(tag.title);
            }
        }
        controller.onSelectionChanged(
                selectedTagNames,
                expandedTagNames
        );
    }

    /**
     * Lays categories out four per row at 52dp a row: 9 categories give (9 + 3) / 4 = 3 rows, or
     * 156dp. The height is capped at the screen height minus 280dp, but that cap is never lower
     * than 52dp, and 0 categories still count as one row.
     */
    public static int computeRecyclerHeight(RecyclerView recyclerView, int categoryCount) {
        int rowCount = Math.max(1, (categoryCount + 3) / 4);
        int maxPageHeight = recyclerView.getResources().getDisplayMetrics().heightPixels
                - ColorUtils.dipToPx(280);
        int desiredHeight = ColorUtils.dipToPx(rowCount * 52);
        int minimumHeight = ColorUtils.dipToPx(52);
        return Math.min(desiredHeight, Math.max(minimumHeight, maxPageHeight));
    }

    public static void updateEditMode(
            boolean editMode,
            TagListAdapter categoryRecyclerAdapter,
            TextView editModeAction,
            TextView editHint,
            RecyclerView categoryRecycler
    ) {
        // The adapter is rebuilt and refreshed only when the mode really changes, and leaving edit
        // mode rebuilds the visible items before the refresh.
        if (categoryRecyclerAdapter.editMode != editMode) {
            categoryRecyclerAdapter.editMode = editMode;
            if (!editMode) categoryRecyclerAdapter.rebuildVisibleItems();
            categoryRecyclerAdapter.refreshItems();
        }
        // The labels switch between "done" and "edit" texts, with matching content descriptions
        // and hints.
        editModeAction.setText(editMode ? "完成" : "编辑");
        editModeAction.setContentDescription(editMode ? "完成分类编辑" : "编辑发现分类");
        editHint.setText(editMode
                ? "点击分类隐藏或恢复，长按可拖动排序"
                : "点击右上角编辑显示的分类");
        // The height is recomputed on every call, even when the mode is unchanged.
        ViewGroup.LayoutParams params = categoryRecycler.getLayoutParams();
        params.height = computeRecyclerHeight(
                categoryRecycler,
                categoryRecyclerAdapter.getCategoryCount()
        );
        categoryRecycler.setLayoutParams(params);
    }
}
