/*
 * Holds one signed-in account as five strings that are never null, because the constructor swaps
 * each null for an empty string. fromJson reads the username, token, display_name, uuid and
 * avatar_url keys, and returns null when the JSON is null or the username or token is missing or
 * empty; the other three keys just default to empty.
 */
package app.chat2;

import android.text.TextUtils;

import org.json.JSONObject;

public final class AccountInfo {
    public final String username;
    public final String displayName;
    public final String token;
    public final String uuid;
    public final String avatarUrl;

    public AccountInfo(String username, String displayName, String token, String uuid, String avatarUrl) {
        super();
        this.username = username == null ? "" : username;
        this.displayName = displayName == null ? "" : displayName;
        this.token = token == null ? "" : token;
        this.uuid = uuid == null ? "" : uuid;
        this.avatarUrl = avatarUrl == null ? "" : avatarUrl;
    }

    public static AccountInfo fromJson(JSONObject json) {
        if(json == null) {
            return null;
        }
        String username = json.optString("username", "");
        String token = json.optString("token", "");
        if(TextUtils.isEmpty(username)) {
            return null;
        }
        if(TextUtils.isEmpty(token)) {
            return null;
        }
        String displayName = json.optString("display_name", "");
        String uuid = json.optString("uuid", "");
        String avatarUrl = json.optString("avatar_url", "");
        return new AccountInfo(username, displayName, token, uuid, avatarUrl);
    }
}
