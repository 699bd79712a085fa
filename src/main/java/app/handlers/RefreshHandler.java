package app.handlers;

import app.refresh.RefreshListener;

import com.talverex.sailboat.Activity.homepage.WeeklyPicksActivity;

/**
 * Pull-to-refresh of a list screen. Kind 27 is the weekly picks list, which loads its first page
 * again.
 */
public final class RefreshHandler implements RefreshListener {
    public final byte kind;
    public final WeeklyPicksActivity activity;

    public RefreshHandler(WeeklyPicksActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.loadFeed();
    }
}
