/*
 * Handles refresh, sort code and category position events for a DigitalLibraryView. A refresh
 * reloads page 1 once the view is loaded and otherwise cancels pending work. A sort code changes
 * the stored order and, once loaded, clears the list and reloads it. A position change looks up
 * the category whose id matches and passes it to selectParent.
 */
package app.discover;

import app.refresh.RefreshListener;
import app.result.CodeCallback;
import app.callback2.PositionListener;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SortListener implements RefreshListener, PositionListener, CodeCallback {

    public final DigitalLibraryView owner;

    public SortListener(final DigitalLibraryView owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // Before the first load, a refresh cancels the owner's pending work instead of loading.
        if (!this.owner.loaded) {
            this.owner.cancelPending();
            return;
        }
        this.owner.loadPage(1, false);
    }

    // code 3 selects the hot order, anything else the latest order
    @Override
    public void onCode(final int n) {
        // Code 3 gives "hot" and any other code gives "latest"; the outer comparison gives the
        // same result as the inner choice.
        final String sortType = "hot".equals((n == 3) ? "hot" : "latest") ? "hot" : "latest";
        // Picking the order that is already set does nothing, so no reload happens.
        if (!sortType.equals(this.owner.sortOrder)) {
            this.owner.sortOrder = sortType;
            // Before the view has loaded, only the stored order changes.
            if (this.owner.loaded) {
                final DigitalLibraryView owner = this.owner;
                // Raising requestId sets the new load's number apart from earlier ones. hasMore,
                // the refresh indicator, the rows and the status are reset before page 1 is
                // requested.
                ++owner.requestId;
                this.owner.hasMore = false;
                this.owner.refreshLayout.setRefreshing(false);
                this.owner.boardItems.clear();
                this.owner.adapter.notifyDataSetChanged();
                this.owner.showStatus(null);
                this.owner.loadPage(1, false);
            }
        }
    }

    /**
     * Only n2 is used: it is compared with each category's "id".
     */
    @Override
    public void onPositionChanged(final int n, final int n2) {
        final JSONArray entries = this.owner.categories;
        JSONObject optJSONObject = null;
        int index = 0;
        // The search is linear and stops at the first match. For example, with ids [4, 9, 9] and
        // n2 = 9, the entry at index 1 is chosen.
        while (true) {
            if (index >= entries.length()) {
                optJSONObject = null;
                break;
            }
            final JSONObject optJSONObject2 = entries.optJSONObject(index);
            if (optJSONObject2 != null && optJSONObject2.optInt("id") == n2) {
                optJSONObject = optJSONObject2;
                break;
            }
            ++index;
        }
        // selectParent gets null when no category has the id or when the categories array is
        // empty.
        this.owner.selectParent(optJSONObject);
    }
}
