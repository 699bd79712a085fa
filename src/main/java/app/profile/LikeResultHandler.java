/*
 * Receives the result of a like request and reconciles a LikeController with it for one of three
 * screens, chosen by kind: a Profile, a TopicPostPresenter or a QaView. On success with a data
 * object, liked and count come from the response's is_liked and like_count, with the fallback
 * values used for any missing key. Otherwise the saved default values are put back and a toast
 * shows the server error or a generic message. Every path re-enables the button; the Profile and
 * QaView paths also recolor the controller from the screen's ViewConfig, while the presenter path
 * delegates to updateVoteState.
 */
package app.profile;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.base.BaseActivity;
import app.community.feed.ViewConfig;
import app.discover.QaView;
import app.like.LikeController;
import app.topic.presenter.TopicPostPresenter;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.profile.Profile;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public final class LikeResultHandler implements ResultCallback {
    /**
     * 0 means target is a Profile, 1 a TopicPostPresenter, any other value a QaView; onResult
     * casts target to match.
     */
    public final byte kind;
    public final Object target;
    public final LikeController likeState;
    /**
     * State restored when the request fails, paired with defaultLikeCount.
     */
    public final boolean defaultLiked;
    public final int defaultLikeCount;
    /**
     * Used only on success, when the response object has no is_liked key; fallbackLikeCount plays
     * the same role for like_count.
     */
    public final boolean fallbackIsLiked;
    public final int fallbackLikeCount;
    /**
     * Re-enabled once the result arrives, whether it succeeded or not.
     */
    public final View button;

    /**
     * Always sets kind to 1, so the target here is handled as a presenter.
     */
    public LikeResultHandler(TopicPostPresenter presenter, LikeController likeState,
            boolean defaultLiked, int defaultLikeCount, boolean fallbackIsLiked,
            int fallbackLikeCount, View button) {
        this.kind = 1;
        this.target = presenter;
        this.likeState = likeState;
        this.defaultLiked = defaultLiked;
        this.defaultLikeCount = defaultLikeCount;
        this.fallbackIsLiked = fallbackIsLiked;
        this.fallbackLikeCount = fallbackLikeCount;
        this.button = button;
    }

    /**
     * The caller must pass a target whose type matches kind, or the cast in onResult throws
     * ClassCastException.
     */
    public LikeResultHandler(Object target, View button, LikeController likeState,
            boolean defaultLiked, int defaultLikeCount, boolean fallbackIsLiked,
            int fallbackLikeCount, byte kind) {
        this.kind = kind;
        this.target = target;
        this.button = button;
        this.likeState = likeState;
        this.defaultLiked = defaultLiked;
        this.defaultLikeCount = defaultLikeCount;
        this.fallbackIsLiked = fallbackIsLiked;
        this.fallbackLikeCount = fallbackLikeCount;
    }

    @Override
    public final void onResult(UploadResult result) {
        int i = this.kind;
        final int i2 = this.fallbackLikeCount;
        final boolean z = this.fallbackIsLiked;
        final int i3 = this.defaultLikeCount;
        final boolean z2 = this.defaultLiked;
        final LikeController likeController = this.likeState;
        final View view = this.button;
        Object obj = this.target;
        if (i != 0) {
            if (i != 1) {
                // Reached for any kind other than 0 or 1.
                QaView qaView = (QaView) obj;
                ViewConfig viewConfig = qaView.requestParams;
                view.setEnabled(true);
                if (result.isSuccess()) {
                    Object obj2 = result.data;
                    // A success with null data falls through to the restore path below, the same
                    // as a failure.
                    if (obj2 != null) {
                        JSONObject jSONObject = (JSONObject) obj2;
                        ((AtomicBoolean) likeController.liked).set(jSONObject.optBoolean("is_liked", z));
                        // optInt returns the fallback when the key is absent; for example, a
                        // response of {"is_liked":true} with fallbackLikeCount 5 gives liked true
                        // and count 5.
                        likeController.likeCount.set(jSONObject.optInt("like_count", i2));
                        // Runs only after both liked and count are set, so the colors are applied
                        // to the final state.
                        likeController.setColors(viewConfig.accentColor, viewConfig.color);
                        return;
                    }
                }
                // Request failed: put back the saved state and report the error
                ((AtomicBoolean) likeController.liked).set(z2);
                likeController.likeCount.set(i3);
                likeController.setColors(viewConfig.accentColor, viewConfig.color);
                // A null or empty error gives the built-in message; any other error text is shown
                // as sent.
                Toast.makeText(qaView.activity, TextUtils.isEmpty(result.error) ? "加载失败，请稍后重试" : result.error, 0).show();
                return;
            }
            TopicPostPresenter topicPostPresenter = (TopicPostPresenter) obj;
            if (!result.isSuccess() || result.data == null) {
                // The saved values go to updateVoteState, which applies them through the presenter
                // rather than directly.
                topicPostPresenter.updateVoteState(likeController, z2, i3);
                Toast.makeText((BaseActivity) topicPostPresenter.context, TextUtils.isEmpty(result.error) ? "操作失败，请稍后重试" : result.error, 0).show();
            } else {
                JSONObject jSONObject2 = (JSONObject) result.data;
                topicPostPresenter.updateVoteState(likeController, jSONObject2.optBoolean("is_liked", z), jSONObject2.optInt("like_count", i2));
            }
            // Unlike the other two branches, the button is enabled only after the state update and
            // any toast.
            view.setEnabled(true);
            return;
        }
        // kind 0: the Profile itself is the toast context below.
        Profile profile = (Profile) obj;
        final ViewConfig viewConfig2 = profile.viewConfig;
        view.setEnabled(true);
        if (result.isSuccess() && result.data != null) {
            JSONObject jSONObject3 = (JSONObject) result.data;
            ((AtomicBoolean) likeController.liked).set(jSONObject3.optBoolean("is_liked", z));
            likeController.likeCount.set(jSONObject3.optInt("like_count", i2));
            likeController.setColors(viewConfig2.accentColor, viewConfig2.color);
            return;
        }
        ((AtomicBoolean) likeController.liked).set(z2);
        likeController.likeCount.set(i3);
        likeController.setColors(viewConfig2.accentColor, viewConfig2.color);
        // Shown only on the failure path; the success path returned above.
        Toast.makeText(profile, TextUtils.isEmpty(result.error) ? "点赞失败" : result.error, 0).show();
    }
}
