/*
 * Stand-in (stubs/) for the app's own web API: the privacy settings of the settings job
 * (PrivacyActivity). set_privacy stores who may send the session's account direct messages
 * (permission: everyone, followers, following or nobody) in Store.dmPermissions and answers
 * the stored value, in the envelope of Actions.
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
}
