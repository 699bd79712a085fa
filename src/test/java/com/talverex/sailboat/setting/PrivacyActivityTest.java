/*
 * Drives the privacy screen against an in-process ApiServer whose Store keeps sessions and each
 * user's direct-message permission. Each test signs a new user in through AppSettings, builds the
 * activity, waits for its load, then calls initSwitches to open the row's MenuPopup and clicks one
 * item's row. The first test checks that the pick reaches the store and shows in cachedText and
 * the footer. The second removes the session first, so the request is refused, and checks that the
 * screen keeps its earlier value. idle advances the main looper and real time, and find searches a
 * view tree for text.
 */
package com.talverex.sailboat.setting;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.dispatch.MenuItem2;
import app.dispatch.MenuPopup;
import app.session.AppSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 24: on the privacy screen of a signed-in user, picking who may send direct messages in the
 * row's menu stores the choice on the stand-in (set_privacy) and the row shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    @Test
    public void pickedMessagePermissionIsStoredAndShown() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User me = api.store.createUser("13800000241", "");
        AppSettings.saveSession(api.store.openSession(me), me.username, String.valueOf(me.id));
        // The session is saved before the activity is built, so the screen that setup creates
        // starts out signed in.
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // This lets the screen's first load finish, after which footerItem must be set.
        idle();
        assertNotNull(activity.footerItem);

        // The row opens this menu once the current permission has loaded.
        activity.initSwitches();
        MenuPopup menu = activity.menuPopup;
        assertTrue(menu.isShowing());
        String title = null;
        // The item is chosen by its detail value, and its title is then used to find the label on
        // screen; if no item has detail "followers", title stays null and find throws on
        // text.contentEquals.
        for (Object item : menu.items) {
            if ("followers".equals(((MenuItem2) item).detail)) {
                title = ((MenuItem2) item).title;
            }
        }
        View label = find(menu.window.getContentView(), title);
        ((View) label.getParent()).performClick();
        // Polls up to 100 times and stops as soon as the store holds "followers"; each round
        // sleeps 50 ms, so the loop waits at most about 5 s of real time.
        for (int i = 0; i < 100 && !"followers".equals(api.store.dmPermissions.get(me.id)); i++) {
            idle();
        }
        // One more idle after the store has changed lets the reply update the screen before the
        // asserts.
        idle();

        assertEquals("followers", api.store.dmPermissions.get(me.id));
        assertEquals("followers", activity.cachedText);
        // The footer must contain the text classifyUrl gives for the new permission.
        assertNotNull(find(activity.footerItem, PrivacyActivity.classifyUrl("followers")));
    }

    @Test
    public void refusedPickRestoresThePreviousPermission() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User me = api.store.createUser("13800000242", "");
        String token = api.store.openSession(me);
        AppSettings.saveSession(token, me.username, String.valueOf(me.id));
        PrivacyActivity activity = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        idle();
        // The permission the screen loaded; nothing is stored for this new user, as the last
        // assert also requires.
        String previous = activity.cachedText;

        // The session ends on the server, so set_privacy is refused.
        api.store.sessions.remove(token);
        activity.initSwitches();
        String title = null;
        String picked = null;
        // Keeps the last item whose detail differs from previous, so the click asks for a real
        // change.
        for (Object item : activity.menuPopup.items) {
            if (!((MenuItem2) item).detail.equals(previous)) {
                title = ((MenuItem2) item).title;
                picked = ((MenuItem2) item).detail;
            }
        }
        View label = find(activity.menuPopup.window.getContentView(), title);
        // The count is read before the click so that the loop below waits for one new toast.
        int toasts = ShadowToast.shownToastCount();
        ((View) label.getParent()).performClick();
        // The refusal is shown in a toast once the server has answered.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == toasts; i++) {
            idle();
        }
        idle();

        assertNotNull(picked);
        assertEquals(previous, activity.cachedText);
        assertNotNull(find(activity.footerItem, PrivacyActivity.classifyUrl(previous)));
        // The footer must not show the refused choice at any point after the reply.
        assertNull(find(activity.footerItem, PrivacyActivity.classifyUrl(picked)));
        assertNull(api.store.dmPermissions.get(me.id));
    }

    /**
     * Each call advances the main looper by 100 ms of virtual time, then sleeps 50 ms so work off
     * the looper can progress.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Thread.sleep(50);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null; text must not be null.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
