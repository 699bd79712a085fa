package com.talverex.sailboat.Activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.base.BaseActivity;
import app.galaxy.ui.TaskRunner;
import app.notifications.NotificationsView;

/**
 * The notifications screen on its own, as opened from a push notification. It hosts the same
 * NotificationsView as the home page's notifications tab, outside chat mode, so its toolbar shows
 * a back button that closes this screen.
 */
public final class Notifications extends BaseActivity {

    public static final int DEFAULT_MODE = 0;
    public NotificationsView articleSaver;
    /**
     * Whether the last unread count stored by the notifications page was above 0.
     */
    public boolean unread;
    public TaskRunner taskRunner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationsView view = new NotificationsView(this, false);
        articleSaver = view;
        setContentView(view);
        // The page stores every new unread count, and this screen reads it back on each change.
        view.setOnUnreadCountChangedListener(this::getUnread);
        getUnread();
        view.onShow();
        // Kind 2 refreshes this screen; a push that opens the screen again while it is on top
        // posts it from onNewIntent.
        taskRunner = new TaskRunner(this, (byte) 2);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        getWindow().getDecorView().post(taskRunner);
    }

    public boolean getUnread() {
        SharedPreferences preferences = getSharedPreferences("notify_sp", 0);
        unread = preferences.getInt("last_unread_count", 0) > 0;
        return unread;
    }

    /**
     * Hiding and showing the page starts a new visit, which loads the list again.
     */
    public void refresh() {
        NotificationsView view = articleSaver;
        if (view == null || view.isReleased) {
            return;
        }
        view.hide();
        view.onShow();
    }
}
