package com.talverex.sailboat.Activity;

import android.app.Activity;
import android.os.Looper;

import androidx.core.graphics.ColorUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stub.api.ApiServer;
import stub.api.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: email login sends a code to the address once the image captcha is answered. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginActivityTest {

    @Test
    public void sendingTheCodeShowsTheCodeRow() throws Exception {
        ApiServer api = ApiServer.start();
        EmailLoginActivity activity = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        // The captcha image's address is a hidden string, so its request never reaches the
        // stand-in: the test takes the image step's part, a captcha key with its answer.
        String key = Store.newKey();
        String answer = "K7Q2";
        api.store.captchas.put(key, answer);
        activity.pendingCode = key;

        activity.emailInput.setText("sailor.mail@qq.com");
        // The typed address is readable on its field
        assertTrue(ColorUtils.calculateContrast(activity.emailInput.getCurrentTextColor(), activity.navigationBarColor) >= 4.5);
        activity.captchaInput.setText(answer);
        activity.submitButton.performClick();
        waitFor(activity, () -> activity.codeInputLayout.isShown());

        // The code row and its hint show; the image captcha row is done with
        assertTrue(activity.codeInputLayout.isShown());
        assertTrue(activity.codeInput.isShown());
        assertFalse(activity.captchaRow.isShown());
        assertEquals("验证码已发送至 sai***@qq.com", activity.forgotPasswordText.getText().toString());
        assertNotNull(api.store.emailCodes.get("sailor.mail@qq.com"));
    }

    @Test
    public void oneLetterAddressIsMaskedToo() throws Exception {
        ApiServer api = ApiServer.start();
        EmailLoginActivity activity = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        String key = Store.newKey();
        api.store.captchas.put(key, "M3XP");
        activity.pendingCode = key;

        activity.emailInput.setText("k@qq.com");
        activity.captchaInput.setText("M3XP");
        activity.submitButton.performClick();
        waitFor(activity, () -> activity.codeInputLayout.isShown());

        assertEquals("验证码已发送至 k***@qq.com", activity.forgotPasswordText.getText().toString());
    }

    private static void waitFor(Activity activity, java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
