package app.notifications;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.galaxy.ui.TagListAdapter;
import app.ui3.CategoryViewUtils;

/**
 * Click on the category panel's edit action: kind 10 switches the adapter between edit and
 * normal mode, with the action text, the hint and the grid height following.
 */
public final class PanelClickDispatcher implements View.OnClickListener {
    public final TagListAdapter adapter;
    public final TextView editModeAction;
    public final TextView editHint;
    public final RecyclerView recyclerView;
    public final byte kind;

    public PanelClickDispatcher(TagListAdapter adapter, TextView editModeAction, TextView editHint, RecyclerView recyclerView, byte kind) {
        this.adapter = adapter;
        this.editModeAction = editModeAction;
        this.editHint = editHint;
        this.recyclerView = recyclerView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CategoryViewUtils.updateEditMode(!this.adapter.editMode, this.adapter, this.editModeAction, this.editHint, this.recyclerView);
    }
}
