/*
 * Holds the username and token mirrored from SharedPreferences and runs at most one login check at
 * a time through client.enqueue. Any change to the stored username or token triggers reset,
 * whether it arrives through the preference listener or through a checkCredentials comparison.
 * reset reloads both values, advances sessionRevision and requestCounter, cancels the pending
 * call, drops listeners and invokes factory. refreshLogin gives a LoginResultHandler the counter
 * values it started under, and the handler compares them to spot stale replies.
 */
package app.session;

import okhttp3.Call;

import app.surface.DefaultProviderFactory;
import app.upload.UploadResult;

import android.content.SharedPreferences;

import java.util.LinkedHashSet;

import org.json.JSONObject;

public final class SessionManager implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SharedPreferences prefs;
    public final RegistrationKey client;
    public final DefaultProviderFactory factory;
    public String username;
    public String token;
    public boolean loginInProgress;
    public UploadResult loginResult;
    public Call pendingRequest;
    /**
     * Advanced only by reset, so it marks credential changes.
     */
    public long sessionRevision;
    /**
     * Advanced by reset and by each refreshLogin, so it also tells apart successive requests under
     * the same credentials.
     */
    public long requestCounter;
    /**
     * Callbacks waiting for the login result; LoginResultHandler drains them, while reset drops
     * them without calling them.
     */
    public final LinkedHashSet listeners;

    public SessionManager(SharedPreferences prefs, RegistrationKey client, DefaultProviderFactory factory) {
        this.prefs = prefs;
        this.client = client;
        this.factory = factory;
        String storedUsername = prefs.getString("username", "");
        username = storedUsername == null ? "" : storedUsername;
        String storedToken = prefs.getString("token", "");
        token = storedToken != null ? storedToken : "";
        listeners = new LinkedHashSet<>();
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * optString returns an empty string for a missing key, so an object lacking either field
     * counts as not banned.
     */
    public static boolean isBanned(JSONObject dmBan) {
        return dmBan != null
                && !kotlin.text.StringsKt.isBlank(dmBan.optString("reason"))
                && !kotlin.text.StringsKt.isBlank(dmBan.optString("banned_until"));
    }

    public void reset() {
        sessionRevision++;
        requestCounter++;
        String storedUsername = prefs.getString("username", "");
        username = storedUsername == null ? "" : storedUsername;
        String storedToken = prefs.getString("token", "");
        token = storedToken != null ? storedToken : "";
        loginResult = null;
        loginInProgress = false;
        // The cancelled call's reply would be ignored anyway, because the counters have moved on.
        Call request = pendingRequest;
        if (request != null) {
            request.cancel();
        }
        pendingRequest = null;
        listeners.clear();
        factory.invoke();
    }

    public void refreshLogin() {
        checkCredentials();
        // A check already in flight, or a blank username or token, means no new request.
        if (loginInProgress || kotlin.text.StringsKt.isBlank(username) || kotlin.text.StringsKt.isBlank(token)) {
            return;
        }

        loginInProgress = true;
        loginResult = null;
        // Example: with revision 3 and counter 7, the handler receives 3 and 8, and the counter
        // becomes 8.
        long generation = sessionRevision;
        long version = ++requestCounter;
        String tokenSnapshot = token;
        Call request = (Call) client.enqueue(tokenSnapshot, new LoginResultHandler(this, generation, version, username));
        // the session may have been reset while the request was being created
        if (!loginInProgress || requestCounter != version) {
            request.cancel();
        } else {
            pendingRequest = request;
        }
    }

    public void checkCredentials() {
        if (!kotlin.jvm.internal.Intrinsics.areEqual(username, prefs.getString("username", ""))
                || !kotlin.jvm.internal.Intrinsics.areEqual(token, prefs.getString("token", ""))) {
            reset();
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key == null || key.equals("username") || key.equals("token")) {
            reset();
        }
    }
}
