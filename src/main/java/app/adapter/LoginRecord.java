package app.adapter;

import org.json.JSONObject;

/**
 * One device's login record from the equipment list: its model and the time it first logged in.
 * Missing keys give empty strings, as JsonMapper's other kinds read them.
 */
public final class LoginRecord {
    public final String deviceModel;
    public final String firstLoginAt;

    public LoginRecord(String deviceModel, String firstLoginAt) {
        this.deviceModel = deviceModel;
        this.firstLoginAt = firstLoginAt;
    }

    public static LoginRecord fromJson(JSONObject json) {
        return new LoginRecord(json.optString("device_model", ""), json.optString("first_login_at", ""));
    }
}
