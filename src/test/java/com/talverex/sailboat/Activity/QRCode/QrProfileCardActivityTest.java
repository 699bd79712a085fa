/*
 * Checks the QR profile card round trip. A saved session for a fresh account lets the card screen
 * load the profile, render a bitmap and attach its card view. That same bitmap, scanned from the
 * album through the home screen, must start Profile for the user's id. The scanning half reuses
 * QrLoginActivityTest.scanFromAlbum.
 */
package com.talverex.sailboat.Activity.QRCode;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.session.AppSettings;

import com.talverex.sailboat.Activity.community.profile.Profile;
import com.talverex.sailboat.Activity.galaxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: the QR profile card of the signed-in user loads the profile and shows its QR code;
 * scanning a picture of the code from the home screen's scanner opens that user's profile.
 */
@RunWith(RobolectricTestRunner.class)
public class QrProfileCardActivityTest {

    @Test
    public void showsTheUsersQrCard() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000001", null);
        AppSettings.saveSession(api.store.openSession(user), user.username, "uuid-" + user.id);

        QrProfileCardActivity activity = Robolectric.buildActivity(QrProfileCardActivity.class).setup().get();
        // Polls until cardView is set, at most 50 rounds of 100 ms sleep plus 100 ms of looper
        // time. The asserts below fail if it never appears.
        for (int i = 0; i < 50 && activity.cardView == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNotNull(activity.qrBitmap);
        // pendingKey holds the user's numeric id as text, the same value the scanned code must
        // later carry in EXTRA_TARGET_UID.
        assertEquals(String.valueOf(user.id), activity.pendingKey);
        assertEquals(View.GONE, activity.hintView.getVisibility());
        assertNotNull(activity.cardView.getParent());

        galaxy home = Robolectric.buildActivity(galaxy.class).setup().get();
        QrLoginActivityTest.scanFromAlbum(home, activity.qrBitmap);
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(Profile.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(user.id), opened.getStringExtra(Profile.EXTRA_TARGET_UID));
    }
}
