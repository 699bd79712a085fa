/*
 * Static helpers for login state and the "Setting" preferences. isLoggedIn needs both a token and
 * a username from AppSettings; requireLogin returns true when logged in and otherwise opens
 * MainActivity with force_login and returns false. getPrefs caches the preferences once with
 * double-checked locking, and the two setting readers add defaults on top of it. toHex renders
 * bytes as lowercase hex.
 */
package app.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.materialColor;

public abstract class SessionUtils {
    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(AppSettings.getToken()) && !TextUtils.isEmpty(AppSettings.getUsername());
    }

    public static void redirectToLogin(Context context) {
        // With a null context nothing opens, and requireLogin still returns false.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("force_login", true);
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity instead of stacking another
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            // A context that is not an activity needs NEW_TASK to start an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean requireLogin(Context context) {
        if (isLoggedIn()) {
            return true;
        }
        redirectToLogin(context);
        return false;
    }

    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * volatile, so the unsynchronized first check in getPrefs sees a fully published reference.
     */
    public static volatile SharedPreferences settingsPrefs;

    /**
     * 获取 Setting SharedPreferences（缓存避免重复查找）
     */
    public static SharedPreferences getPrefs() {
        if (settingsPrefs == null) {
            synchronized (SessionUtils.class) {
                if (settingsPrefs == null) {
                    settingsPrefs = materialColor.getAppContext().getSharedPreferences("Setting", Context.MODE_PRIVATE);
                }
            }
        }
        return settingsPrefs;
    }

    public static int getPostColumnCount() {
        int count = getPrefs().getInt("post_feed_column_count", 2);
        // Values outside 2 to 3, such as 1 or 4, fall back to 2.
        return count >= 2 && count <= 3 ? count : 2;
    }

    public static boolean isVideoAutoplay() {
        return getPrefs().getBoolean("post_detail_video_autoplay", true);
    }

    public static String toHex(byte[] data) {
        if (data == null || data.length == 0) return "";
        char[] chars = new char[data.length * 2];
        int charIndex = 0;
        for (int i = 0; i < data.length; i++) {
            // Masking stops sign extension: byte -1 becomes 255 and renders as "ff".
            int b = data[i] & 0xFF;
            chars[charIndex++] = HEX_DIGITS[b >>> 4];
            chars[charIndex++] = HEX_DIGITS[b & 0xF];
        }
        return new String(chars);
    }
}
