/*
 * DiffUtil callback that compares a saved snapshot of topic ids and data with the adapter's
 * current topics list and cachedData. Two items match when their ids are equal, and their contents
 * match when describeSection gives equal results for the old and new data.
 */
package app.discover;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

import org.json.JSONObject;

public final class CategoryDiffCallback extends DiffUtil.Callback {
    public final DiscoverHomeView adapter;
    public final JSONObject oldData;
    public final ArrayList oldItems;

    public CategoryDiffCallback(final DiscoverHomeView adapter, final ArrayList oldItems, final JSONObject oldData) {
        this.oldItems = oldItems;
        this.oldData = oldData;
        this.adapter = adapter;
    }

    /**
     * Only the new position n2 is read, and its topic id is described against both old and new
     * data. DiffUtil calls this only for pairs that areItemsTheSame has already matched by id.
     */
    @Override
    public final boolean areContentsTheSame(final int n, final int n2) {
        final DiscoverHomeView adapter = this.adapter;
        final int intValue = (Integer) adapter.topics.get(n2);
        return DiscoverHomeView.describeSection(intValue, this.oldData).equals(DiscoverHomeView.describeSection(intValue, adapter.cachedData));
    }

    @Override
    public final boolean areItemsTheSame(final int n, final int n2) {
        return this.oldItems.get(n).equals(this.adapter.topics.get(n2));
    }

    @Override
    public final int getNewListSize() {
        return this.adapter.topics.size();
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }
}
