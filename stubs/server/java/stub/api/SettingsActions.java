/*
 * Stand-in (stubs/) for the app's own web API: the privacy settings of the settings job
 * (PrivacyActivity). set_privacy stores who may send the session's account direct messages
 * (permission: everyone, followers, following or nobody) in Store.dmPermissions and answers
 * the stored value, in the envelope of Actions. check_update (AboutApp's 检测更新) answers the
 * newest of the app's releases in Store.appReleases when it is newer than the version the app
 * sends in its appversion header, and has_update false otherwise or with none recorded.
 */
package stub.api;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class SettingsActions {
    static final List<String> PERMISSIONS = Arrays.asList("everyone", "followers", "following", "nobody");

    private final Store store;

    SettingsActions(Store store) {
        this.store = store;
    }

    JSONObject handle(String action, Map<String, String> p, String token) throws JSONException {
        Store.User user = store.userOfToken(token);
        if (user == null) {
            return Actions.error(401, "请先登录");
        }
        String permission = p.get("permission");
        if (permission == null || !PERMISSIONS.contains(permission)) {
            return Actions.error(400, "私信权限参数无效");
        }
        store.dmPermissions.put(user.id, permission);
        return Actions.ok(new JSONObject().put("permission", permission));
    }

    JSONObject checkUpdate(String appVersion) throws JSONException {
        JSONObject newest = null;
        for (JSONObject release : store.appReleases) {
            if (compare(release.optString("version"), newest == null ? appVersion : newest.optString("version")) > 0) {
                newest = release;
            }
        }
        return Actions.ok(newest == null ? new JSONObject().put("has_update", false)
                : new JSONObject(newest.toString()).put("has_update", true));
    }

    /** Compares dotted version numbers part by part; a missing or unreadable part counts as 0. */
    private static int compare(String a, String b) {
        String[] x = a.split("\\."), y = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Integer.compare(part(x, i), part(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
