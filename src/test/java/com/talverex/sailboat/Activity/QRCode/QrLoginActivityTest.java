package com.talverex.sailboat.Activity.QRCode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.session.AppSettings;
import app.ui3.IntentUtils;

import com.talverex.sailboat.Activity.galaxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

import stub.api.ApiServer;
import stub.api.LoginActions;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: a signed-in account scans the login code of a device that waits (QrLoginActivity's
 * request, made on the stand-in) from the home screen and confirms or refuses it.
 */
@RunWith(RobolectricTestRunner.class)
public class QrLoginActivityTest {

    /**
     * The waiting device's login page shows its code; the account picks a picture of it from the
     * album in its scanner and confirms, and the page closes signed in with that account.
     */
    @Test
    public void confirmingSignsTheWaitingPageIn() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000011", null);
        QrLoginActivity page = Robolectric.buildActivity(QrLoginActivity.class).setup().get();
        waitFor(() -> page.qrImage.getDrawable() != null);
        LoginActions.QrRequest request = api.logins().requests.get(page.qrCode);
        assertNotNull(request);
        scan(api, user, request, ((BitmapDrawable) page.qrImage.getDrawable()).getBitmap());

        click(request, "确认授权");

        assertEquals("consumed", request.status);
        waitFor(page::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        JSONObject result = new JSONObject(shadowOf(page).getResultIntent().getStringExtra("qr_login_result_json"));
        assertEquals(user.username, result.getString("username"));
        assertEquals(user, api.store.userOfToken(result.getString("sgin")));
    }

    /** Refusing leaves the waiting device signed out. */
    @Test
    public void cancellingRefusesIt() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000012", null);
        LoginActions.QrRequest request = scan(api, user, api.logins().openRequest(), null);

        click(request, "拒绝");

        assertEquals("denied", request.status);
        assertNull(api.store.userOfToken(request.token));
    }

    private static galaxy screen;

    /**
     * Opens the home screen's scanner, which reads the request's code (from a picture of it
     * picked from the album, or else as the camera decoded it) and returns it to the home screen.
     */
    /** With the camera already allowed, the scanner opens and stays open to scan. */
    @Test
    public void scannerStaysOpenWithCameraAllowed() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QrScannerActivity scanner = Robolectric.buildActivity(QrScannerActivity.class).setup().get();
        assertFalse(scanner.isFinishing());
    }

    private static LoginActions.QrRequest scan(ApiServer api, Store.User user, LoginActions.QrRequest request, Bitmap picture) throws Exception {
        AppSettings.saveSession(api.store.openSession(user), user.username, "uuid-" + user.id);
        screen = Robolectric.buildActivity(galaxy.class).setup().get();
        if (picture != null) {
            scanFromAlbum(screen, picture);
        } else {
            screen.openScanner();
            Intent launched = shadowOf(screen).getNextStartedActivityForResult().intent;
            // The camera's decoder hands the code to the scanner's result handler, which returns it.
            QrScannerActivity scanner = Robolectric.buildActivity(QrScannerActivity.class, launched).setup().get();
            scanner.handleResult(request.qrContent());
            shadowOf(screen).receiveResult(launched, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
        }
        waitFor(() -> find(screen.findViewById(android.R.id.content), "确认授权") != null);
        assertEquals("scanned", request.status);
        assertEquals(user, request.user);
        return request;
    }

    /** The home screen's scanner decodes a PNG of the picture picked from the album and hands its code back. */
    static void scanFromAlbum(galaxy home, Bitmap picture) throws Exception {
        File png = File.createTempFile("qrcode", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        home.openScanner();
        Intent launched = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(QrScannerActivity.class.getName(), launched.getComponent().getClassName());
        QrScannerActivity scanner = Robolectric.buildActivity(QrScannerActivity.class, launched).setup().get();
        find(scanner.getWindow().getDecorView(), "相册").performClick();
        Intent picker = shadowOf(scanner).getNextStartedActivityForResult().intent;
        shadowOf(scanner).receiveResult(picker, Activity.RESULT_OK, IntentUtils.createResultIntent(Collections.singletonList(Uri.fromFile(png))));
        waitFor(() -> shadowOf(scanner).getResultIntent() != null);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        shadowOf(home).clearNextStartedActivities();
        shadowOf(home).receiveResult(launched, Activity.RESULT_OK, shadowOf(scanner).getResultIntent());
    }

    private static void click(LoginActions.QrRequest request, String button) throws Exception {
        String before = request.status;
        TextView view = find(screen.findViewById(android.R.id.content), button);
        assertNotNull(view);
        view.performClick();
        waitFor(() -> !before.equals(request.status));
    }

    static TextView find(View view, String text) {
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

    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
