/*
 * Routes the results of two different requests through one ResultCallback, chosen by kind. Kind 0
 * belongs to a request started from a PendingPublishBanner; kind 1 belongs to a request from the
 * galaxy activity that returns an integer. The shared fields change meaning per kind: value is the
 * post JSON or a session token, and primaryKey is the name stored in the cache entry or a
 * username.
 */
package app.community.feed;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import app.chat2.KeyedGate;
import app.login.DispatchRunnable;
import app.session.AppSettings;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.galaxy;

import org.json.JSONObject;

public final class ResponseHandler implements ResultCallback {
    public final Object value;
    public final long longValue;
    public final String primaryKey;
    public final KeyEvent.Callback target;
    /**
     * Set to 0 by the banner constructor and to 1 by the activity constructor.
     */
    public final byte kind;

    public ResponseHandler(PendingPublishBanner view, long id, String key, JSONObject info) {
        this.kind = (byte) 0;
        this.target = view;
        this.longValue = id;
        this.primaryKey = key;
        this.value = info;
    }

    public ResponseHandler(galaxy activity, String username, String token, long id) {
        this.kind = (byte) 1;
        this.target = activity;
        this.primaryKey = username;
        this.value = token;
        this.longValue = id;
    }

    @Override
    public final void onResult(UploadResult result) {
        // kind 0 serves a pending-publish banner, any other kind the activity
        switch (kind) {
            case 0:
                PendingPublishBanner banner = (PendingPublishBanner) target;
                JSONObject info = (JSONObject) value;
                long id = longValue;
                boolean isSuccess = result.isSuccess();
                Object data = result.data;
                if (isSuccess && data != null) {
                    // On success the returned JSON is cached under the post id with primaryKey as
                    // its name, and every attached banner re-reads it, so each banner bound to
                    // that post picks up the new schedule fields.
                    PendingPublishBanner.entries.put(id, new NamedPayload(primaryKey, (JSONObject) data));
                    // Iterates over a snapshot of the set, so changes to the set during a refresh
                    // do not disturb the loop.
                    PendingPublishBanner[] arr = (PendingPublishBanner[]) PendingPublishBanner.attachedBanners.toArray(new PendingPublishBanner[0]);
                    for (PendingPublishBanner b : arr) {
                        b.onPendingChanged();
                    }
                } else {
                    Toast.makeText(banner.getContext(), result.error, 0).show();
                }
                // The publishing flag is cleared only if the banner is still bound to the same
                // JSON object; a banner rebound to another post was already reset by bind.
                if (banner.publishInfo == info) {
                    banner.publishing = false;
                    banner.onPendingChanged();
                    return;
                }
                return;
            default:
                galaxy activity = (galaxy) target;
                String token = (String) value;
                long postId = longValue;
                int i = galaxy.primaryKey;
                // The result is ignored unless the activity is alive and the current username and
                // token still equal those captured when the request was made, so a response from
                // an earlier session changes nothing.
                if (!activity.isFinishing() && !activity.isDestroyed() && TextUtils.equals(primaryKey, AppSettings.getUsername()) && TextUtils.equals(token, AppSettings.getToken())) {
                    if (!result.isSuccess()) {
                        activity.restoreState();
                        return;
                    }
                    // A null payload counts as 0; the value is handed to KeyedGate under the
                    // username and post id.
                    int likeCount = result.data != null ? ((Integer) result.data).intValue() : 0;
                    KeyedGate.runIfVersion(primaryKey, postId, new DispatchRunnable(activity, likeCount, (byte) 10));
                    return;
                }
                return;
        }
    }
}
