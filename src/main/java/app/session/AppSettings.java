/*
 * Static accessors over several SharedPreferences files. The "user" file holds the session token,
 * username and uuid. The "Setting" file holds display, watermark, community and beta options, and
 * "galaxy_primary_tabs" holds the start tab. saveSession and clearSession also keep AccountStore's
 * saved accounts and the profile caches in step with the session. Readers of enumerated settings
 * check stored values and return fixed defaults for anything unrecognised.
 */
package app.session;

import app.chat2.AccountInfo;
import app.chat2.AccountStore;
import app.community.publish.MatchFilter;
import app.content.ProfileCache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.talverex.sailboat.materialColor;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public abstract class AppSettings {
    /**
     * Loaded lazily by getUserPrefs; volatile so the double-checked lock publishes it safely to
     * other threads.
     */
    public static volatile SharedPreferences userPrefs;

    /**
     * Starts at 1; isAdvancedEdition needs 2 or more and isHighTierOnApi33 exactly 3, so level 3
     * on API 32 is advanced but not high tier.
     */
    public static volatile int editionLevel = 1;

    /**
     * Set by migrateBetaFlag and false until it runs.
     */
    public static boolean betaUpdatesEnabled;

    public static boolean isHighTierOnApi33() {
        return editionLevel == 3 && Build.VERSION.SDK_INT >= 33;
    }

    public static boolean isWatermarkEnabled() {
        return materialColor.getAppContext().getSharedPreferences("Setting", Context.MODE_PRIVATE)
                .getBoolean("image_watermark_enabled", true);
    }

    public static SharedPreferences getUserPrefs() {
        if (userPrefs == null) {
            synchronized (AppSettings.class) {
                if (userPrefs == null) {
                    userPrefs = materialColor.getAppContext().getSharedPreferences("user", Context.MODE_PRIVATE);
                }
            }
        }
        return userPrefs;
    }

    public static String getStartTab(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("galaxy_primary_tabs", Context.MODE_PRIVATE);
        try {
            String start = prefs.getString("start_tab", "mix");
            // Only an explicit "applications" choice is honoured, and only while that tab is not
            // hidden; every other value gives "mix".
            if (!"applications".equals(start)) {
                return "mix";
            }
            Set<String> hidden = prefs.getStringSet("hidden", null);
            return hidden != null && hidden.contains("applications") ? "mix" : "applications";
        } catch (ClassCastException ignored) {
            return "mix";
        }
    }


    public static String getWatermarkPosition() {
        String position = materialColor.getAppContext().getSharedPreferences("Setting", Context.MODE_PRIVATE)
                .getString("image_watermark_position", "bottom_right");
        // Any stored value outside the five positions that isValidPosition accepts falls back to
        // bottom_right.
        if (isValidPosition(position)) {
            return position;
        }
        return "bottom_right";
    }

    public static boolean isValidPosition(String position) {
        return "top_left".equals(position)
                || "top_right".equals(position)
                || "bottom_left".equals(position)
                || "bottom_right".equals(position)
                || "center".equals(position);
    }

    public static int getThemeMode(Context context) {
        int mode = context.getSharedPreferences("Setting", Context.MODE_PRIVATE).getInt("theme_mode", 0);
        // Only 1 and 2 are kept; a missing value or any other number, for example 5, gives 0.
        return mode == 1 || mode == 2 ? mode : 0;
    }

    public static boolean isCommunityPersonalized() {
        return materialColor.getAppContext().getSharedPreferences("Setting", Context.MODE_PRIVATE)
                .getBoolean("community_is_personalized", true);
    }

    public static void clearSession() {
        // The username is read before its key is removed, so its account and per-user cache keys
        // can still be found.
        String username = getUsername();
        SharedPreferences prefs = getUserPrefs();
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.remove("token");
        editor.remove("username");
        editor.remove("uuid");
        editor.apply();
        AccountStore.removeAccount(username);
        ProfileCache.clearProfileCache();
        // Without a username there are no per-user overview keys to delete.
        if (TextUtils.isEmpty(username)) {
            return;
        }
        materialColor.getAppContext()
                .getSharedPreferences("my_home_overview_v1", Context.MODE_PRIVATE)
                .edit()
                .remove(ProfileCache.overviewCacheKey(username, "followed_topics"))
                .remove(ProfileCache.overviewCacheKey(username, "frequent_topics"))
                .remove(ProfileCache.overviewCacheKey(username, "favorite_folders"))
                .apply();
    }

    public static void saveSession(String token, String username, String uuid) {
        // Nulls become empty strings, so null is never written and the checks below need no null
        // tests.
        String safeToken = token == null ? "" : token;
        String safeUsername = username == null ? "" : username;
        String safeUuid = uuid == null ? "" : uuid;
        SharedPreferences prefs = getUserPrefs();
        android.content.SharedPreferences.Editor editor = prefs.edit();
        editor.putString("token", safeToken);
        editor.putString("username", safeUsername);
        editor.putString("uuid", safeUuid);
        // A session with both token and username ends guest browsing by dropping its remembered
        // flag.
        if (!safeToken.isEmpty() && !safeUsername.isEmpty()) {
            editor.remove("guest_browsing_remembered");
        }
        editor.apply();
        String finalAvatarUrl = "";
        String finalNickname = "";
        String finalUuid = "";
        synchronized (AccountStore.class) {
            // An incomplete session is still written to the prefs above but never enters the
            // account list.
            if (TextUtils.isEmpty(safeToken) || TextUtils.isEmpty(safeUsername)) {
                return;
            }
            ArrayList<AccountInfo> accounts = AccountStore.loadAccounts();
            AccountInfo existing = AccountStore.findAccount(safeUsername, accounts);
            // Existing accounts are refreshed; new ones are only added while fewer than five are stored
            if (existing != null || accounts.size() < 5) {
                // Avatar and display name carry over from an existing entry or stay empty for a
                // new one, while a non-empty uuid replaces the stored one.
                if (TextUtils.isEmpty(finalAvatarUrl)) {
                    if (existing != null) {
                        finalAvatarUrl = existing.avatarUrl;
                    }
                }
                if (existing != null) {
                    finalNickname = existing.displayName;
                }
                if (TextUtils.isEmpty(safeUuid)) {
                    if (existing != null) {
                        finalUuid = existing.uuid;
                    }
                } else {
                    finalUuid = safeUuid;
                }

                // After filtering with MatchFilter, the refreshed entry goes to index 0, the front
                // of the list, and the whole list is saved.
                accounts.removeIf(new MatchFilter(safeUsername, (byte) 2));
                accounts.add(0, new AccountInfo(safeUsername, finalNickname, safeToken, finalUuid, finalAvatarUrl));
                AccountStore.saveAccounts(accounts);
            }
        }
    }

    public static boolean isSessionEmpty() {
        // True only when token, username and stored accounts are all empty.
        return getToken().isEmpty() && getUsername().isEmpty() && AccountStore.getAccounts().isEmpty();
    }

    public static String getUsername() {
        return getUserPrefs().getString("username", "");
    }

    /**
     * The signed-in user's id: the uuid that saveSession stores with the session.
     */
    public static String getUserId() {
        return getUserPrefs().getString("uuid", "");
    }

    public static String getToken() {
        return getUserPrefs().getString("token", "");
    }

    public static boolean isAdvancedEdition() {
        return editionLevel >= 2;
    }

    public static int getFontSize(Context context) {
        int size = context.getSharedPreferences("Setting", Context.MODE_PRIVATE).getInt("font_size", 1);
        // Only 0 and 2 are kept; anything else, including a missing value, gives 1.
        return size == 0 || size == 2 ? size : 1;
    }

    /**
     * Reads receive_beta_updates when it is a Boolean, otherwise the beta key if present, else
     * app_betaVer, where a non-zero number or true enables it; example: beta=0 gives false, while
     * no beta and app_betaVer=3 gives true.
     */
    public static void migrateBetaFlag(Context context) {
        boolean enabled = false;
        SharedPreferences prefs = context.getSharedPreferences("Setting", Context.MODE_PRIVATE);
        Map<String, ?> all = prefs.getAll();
        if (all.get("receive_beta_updates") instanceof Boolean) {
            enabled = (Boolean) all.get("receive_beta_updates");
        } else {
            // A present beta key takes priority over app_betaVer.
            Object value = all.containsKey("beta") ? all.get("beta") : all.get("app_betaVer");
            if (value instanceof Number) {
                enabled = ((Number) value).intValue() != 0;
            } else if (Boolean.TRUE.equals(value)) {
                enabled = true;
            }
        }
        betaUpdatesEnabled = enabled;

        // Rewrite legacy beta keys into receive_beta_updates
        if ((!prefs.contains("receive_beta_updates") || prefs.contains("beta") || prefs.contains("app_betaVer"))) {
            prefs.edit().putBoolean("receive_beta_updates", betaUpdatesEnabled).remove("beta").remove("app_betaVer").apply();
        }
    }
}
