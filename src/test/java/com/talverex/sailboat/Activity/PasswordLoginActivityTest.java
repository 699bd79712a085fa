/*
 * Drives the password login screen against the stub ApiServer. It creates an account with a known
 * password and opens the screen with the agreement extra set. It then waits for a CSRF token,
 * types the credentials, taps login, and checks the result the screen hands back. waitFor polls a
 * condition while advancing the paused main looper, so answers that arrive from other threads get
 * delivered.
 */
package com.talverex.sailboat.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: password login with a known account returns the signed-in session to the login page. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginActivityTest {

    @Test
    public void rightPasswordSignsIn() throws Exception {
        ApiServer api = ApiServer.start();
        Store.User user = api.store.createUser("13800000004", null);
        user.password = "sail-2026";

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordLoginActivity.class)
                .putExtra("password_login_agreement", true);
        PasswordLoginActivity activity = Robolectric.buildActivity(PasswordLoginActivity.class, intent).setup().get();
        // Typing waits until the screen reports a CSRF token, so the login click below runs with
        // the token already in hand.
        waitFor(activity, () -> activity.hasCsrfToken);

        activity.accountInput.setText(user.username);
        activity.passwordInput.setText("sail-2026");
        // The password is masked as it is typed
        assertTrue(activity.passwordInput.getTransformationMethod() instanceof PasswordTransformationMethod);
        activity.loginButton.performClick();
        waitFor(activity, activity::isFinishing);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        JSONObject result = new JSONObject(shadow.getResultIntent().getStringExtra("password_login_result_json"));
        assertEquals("authenticated", result.getString("state"));
        assertEquals(user.username, result.getString("username"));
        // The returned token must map back to this same account in the store, so the result is a
        // real session and not just the username echoed back.
        assertEquals(user, api.store.userOfToken(result.getString("token")));
    }

    /**
     * Runs at most 50 rounds, each sleeping 100 ms of real time and then advancing the main looper
     * by 100 ms, about 5 s in all. It never fails on its own when time runs out; the caller's
     * assertions do.
     */
    private static void waitFor(Activity activity, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
