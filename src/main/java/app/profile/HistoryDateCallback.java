/*
 * Pull-to-refresh listener for the history screen that reloads the list from page 1.
 */
package app.profile;

import app.refresh.RefreshListener;

import com.talverex.sailboat.Activity.community.profile.history;

import java.text.SimpleDateFormat;

public final class HistoryDateCallback implements RefreshListener {
    public final history activity;

    public HistoryDateCallback(history activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        SimpleDateFormat simpleDateFormat = history.defaultDateFormat;
        // Page 1 restarts the list from its first page, and false is handed to loadPage as given.
        this.activity.loadPage(1, false);
    }
}
