package app.discover;

import app.refresh.RefreshListener;

/**
 * Pull-to-refresh of the discover home list (kind 0): the home data is requested again.
 */
public final class DispatchTask implements RefreshListener {
    public final byte kind;
    public final DiscoverHomeView owner;

    public DispatchTask(DiscoverHomeView owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onRefresh() {
        owner.loadNextPage();
    }
}
