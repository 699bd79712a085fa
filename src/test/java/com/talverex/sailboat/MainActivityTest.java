package com.talverex.sailboat;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1: the launcher shows its splash and the agreement sheet; agreeing stores the consent, the
 * permission grant recreates it from its saved state, and going to the background saves its state.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void agreementSheetStoresConsent() {
        // An earlier test's signed-in settings, left in the static, would make the recreated launcher
        // renew that session; its answer, arriving after this test, would overwrite the next test's.
        app.session.AppSettings.userPrefs = null;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Activity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View agree = find(activity.getWindow().getDecorView(), "同意协议并进入应用");
        assertNotNull(agree);
        agree.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, activity.getSharedPreferences("protocol", 0).getInt("UserConsent_Protocol_260615", 0));
        assertNull(find(activity.getWindow().getDecorView(), "同意协议并进入应用"));

        // The grant of the permissions that it then asks for recreates the launcher from its saved state.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotSame(activity, controller.get());

        Bundle state = new Bundle();
        controller.pause().stop().saveInstanceState(state);
        assertTrue(state.containsKey("startup.galaxyOpened"));
    }

    /**
     * With consent given and a saved session, the launcher renews the session through token_login
     * (whose answer brings no message) and steps aside for home.
     */
    @Test
    public void savedLoginIsRenewed() throws Exception {
        stub.api.ApiServer api = stub.api.ApiServer.start();
        app.session.AppSettings.userPrefs = null;
        app.session.StateBinder.instance = null;
        stub.api.Store.User user = api.store.createUser("13800000532", null);
        app.session.AppSettings.saveSession(api.store.openSession(user), user.username, "uuid-" + user.id);
        Application application = RuntimeEnvironment.getApplication();
        application.getSharedPreferences("protocol", 0).edit().putInt("UserConsent_Protocol_260615", 1).commit();
        shadowOf(application).grantPermissions("android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_AUDIO");
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.talverex.sailboat.androidx-startup");

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(activity.isFinishing());
        assertTrue(signedIn(api, "13800000532"));
    }

    /**
     * Job 2: the login page that goToLogin brings in starts one-key login; with a phone number on
     * the device the sign-in stand-in hands a token to the web API stand-in, which opens a session.
     */
    @Test
    public void oneKeyLoginOpensASession() throws Exception {
        stub.api.ApiServer api = stub.api.ApiServer.start();
        // The app keeps its settings in statics; an earlier test's application leaves them set.
        app.session.AppSettings.userPrefs = null;
        app.session.StateBinder.instance = null;
        app.session.AppSettings.clearSession();
        // Login schedules the notification check in WorkManager, which starts through the
        // manifest's androidx.startup provider; Robolectric creates no providers by itself.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider.class, "com.talverex.sailboat.androidx-startup");
        // The stand-in's store outlives a test; a number of its own keeps this account the phone's only one.
        System.setProperty(com.mobile.auth.gatewayauth.PhoneNumberAuthHelper.PHONE_PROPERTY, "13800000531");
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            activity.animateSplash();
            // The main looper runs without moving the clock, so the login page's 9 s watchdog
            // does not fire while the stand-ins answer on their own threads.
            for (int i = 0; i < 400 && !signedIn(api, "13800000531"); i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertTrue(signedIn(api, "13800000531"));
        } finally {
            System.clearProperty(com.mobile.auth.gatewayauth.PhoneNumberAuthHelper.PHONE_PROPERTY);
        }
    }

    /** The app's stored token is a session of the stand-in's user with this phone number. */
    private static boolean signedIn(stub.api.ApiServer api, String phone) {
        stub.api.Store.User user = api.store.userOfToken(app.session.AppSettings.getToken());
        return user != null && phone.equals(user.phone);
    }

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
