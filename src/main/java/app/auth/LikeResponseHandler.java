/*
 * Applies the server's answer to a like toggle. On failure or missing data, it restores the
 * fallback liked state and count and shows the error text. On success, it takes is_liked and
 * like_count from the response, falling back to the default values when a key is absent. Both
 * paths repaint the LikeController with the activity's color keys and then re-enable the button.
 */
package app.auth;

import app.like.LikeController;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import android.view.View;
import android.widget.Toast;

import com.talverex.sailboat.Activity.galaxy;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class LikeResponseHandler implements ResultCallback {
    public final int fallbackCount;
    public final View button;
    public final boolean defaultLiked;
    public final LikeController likeState;
    public final boolean fallbackLiked;
    public final int defaultCount;
    public final galaxy activity;

    public LikeResponseHandler(galaxy galaxy, boolean z, int i, boolean z2, int i2, LikeController likeController, View view) {
        this.activity = galaxy;
        this.fallbackLiked = z;
        this.fallbackCount = i;
        this.defaultLiked = z2;
        this.defaultCount = i2;
        this.likeState = likeController;
        this.button = view;
    }

    @Override
    public final void onResult(UploadResult UploadResult) {
        Object object;
        int i;
        JSONObject data;
        if (!UploadResult.isSuccess() || (object = UploadResult.data) == null) {
            // Restore the state shown before the request
            LikeController likeController = this.likeState;
            ((AtomicBoolean) likeController.liked).set(this.fallbackLiked);
            likeController.likeCount.set(this.fallbackCount);
            likeController.setColors(galaxy.tertiaryKey, galaxy.secondaryKey);
            Toast.makeText(this.activity, UploadResult.error, 0).show();
        } else {
            data = (JSONObject) object;
            // For example, {"like_count": 12} with no is_liked key keeps defaultLiked and sets the
            // count to 12.
            boolean z2 = data.optBoolean("is_liked", this.defaultLiked);
            i = data.optInt("like_count", this.defaultCount);
            LikeController likeController2 = this.likeState;
            ((AtomicBoolean) likeController2.liked).set(z2);
            likeController2.likeCount.set(i);
            likeController2.setColors(galaxy.tertiaryKey, galaxy.secondaryKey);
        }
        // This runs after either branch, so the button is enabled again however the request ends.
        this.button.setEnabled(true);
    }
}
