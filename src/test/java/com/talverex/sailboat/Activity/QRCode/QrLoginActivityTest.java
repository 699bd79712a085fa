package com.talverex.sailboat.Activity.QRCode;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.session.AppSettings;

import com.talverex.sailboat.Activity.galaxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stub.api.ApiServer;
import stub.api.LoginActions;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: a signed-in account scans the login code of a device that waits (QrLoginActivity's
 * request, made on the stand-in) from the home screen and confirms or refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class QrLoginActivityTest {

    /** Confirming signs the waiting device in with a session of the scanning account. */
    @Test
    public void confirmingSignsTheCodesSessionIn() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000011", null);
        LoginActions.QrRequest request = scan(api, user);

        click(request, "确认授权");

        assertEquals("consumed", request.status);
        assertEquals(user, api.store.userOfToken(request.token));
    }

    /** Refusing leaves the waiting device signed out. */
    @Test
    public void cancellingRefusesIt() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000012", null);
        LoginActions.QrRequest request = scan(api, user);

        click(request, "拒绝");

        assertEquals("denied", request.status);
        assertNull(api.store.userOfToken(request.token));
    }

    private static galaxy screen;

    /** Opens the home screen's scanner, which reads the request's code and returns it to the home screen. */
    private static LoginActions.QrRequest scan(ApiServer api, Store.User user) throws Exception {
        AppSettings.saveSession(api.store.openSession(user), user.username, "uuid-" + user.id);
        LoginActions.QrRequest request = api.logins().openRequest();
        screen = Robolectric.buildActivity(galaxy.class).setup().get();
        screen.openScanner();
        Intent launched = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(QrScannerActivity.class.getName(), launched.getComponent().getClassName());
        // The scanner hands the code that it decoded to its result handler, which returns it.
        QrScannerActivity scanner = Robolectric.buildActivity(QrScannerActivity.class, launched).setup().get();
        scanner.handleResult(request.qrContent());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        shadowOf(screen).receiveResult(launched, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        waitFor(() -> find(screen.findViewById(android.R.id.content), "确认授权") != null);
        assertEquals("scanned", request.status);
        assertEquals(user, request.user);
        return request;
    }

    private static void click(LoginActions.QrRequest request, String button) throws Exception {
        String before = request.status;
        TextView view = find(screen.findViewById(android.R.id.content), button);
        assertNotNull(view);
        view.performClick();
        waitFor(() -> !before.equals(request.status));
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
