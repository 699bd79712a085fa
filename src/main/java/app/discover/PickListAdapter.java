/*
 * Item provider over an AppCollectionsPage's collections list; each view is the root layout of the
 * page for that entry's id.
 */
package app.discover;

import android.view.View;

import containers.ItemViewProvider;

import org.json.JSONObject;

public final class PickListAdapter implements ItemViewProvider {
    public final AppCollectionsPage owner;

    public PickListAdapter(AppCollectionsPage owner) {
        this.owner = owner;
    }

    @Override
    public final long getItemId(int pos) {
        // optInt returns 0 when id is absent, so such entries share id 0.
        return ((JSONObject) owner.collections.get(pos)).optInt("id");
    }

    @Override
    public final int getItemCount() {
        return owner.collections.size();
    }

    @Override
    public final View getView(int pos) {
        AppCollectionsPage owner = this.owner;
        return owner.getPage(owner.collections.get(pos).optInt("id")).rootLayout;
    }
}
