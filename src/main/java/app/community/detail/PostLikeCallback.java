/*
 * Settles a like request for a post item shown inside TopicPostDetail. It updates the icon and
 * count through PostViews and writes the same values into the item's payload JSON under
 * liked_state and liked_count. A successful reply with data supplies the values, with defaults for
 * missing keys. Otherwise the liked state and count given at construction are restored and the
 * error is shown.
 */
package app.community.detail;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.community.widget.PostViews;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostLikeCallback implements ResultCallback {
    public final TopicPostDetail detail;
    public final ImageView likeIcon;
    public final TextView likeCountView;
    public final boolean liked;
    public final int likeCount;
    public final PostItem postData;
    public final boolean defaultLiked;
    public final int defaultLikeCount;

    public PostLikeCallback(TopicPostDetail detail, ImageView likeIcon, TextView likeCountView,
                             boolean liked, int likeCount, PostItem postData, boolean defaultLiked,
                             int defaultLikeCount) {
        this.detail = detail;
        this.likeIcon = likeIcon;
        this.likeCountView = likeCountView;
        this.liked = liked;
        this.likeCount = likeCount;
        this.postData = postData;
        this.defaultLiked = defaultLiked;
        this.defaultLikeCount = defaultLikeCount;
    }

    @Override
    public final void onResult(UploadResult result) {
        JSONObject payload = postData.payload;
        if (result.isSuccess() && result.data != null) {
            JSONObject json = (JSONObject) result.data;
            // Missing keys use defaultLiked and defaultLikeCount, which are separate from the
            // liked and likeCount restored on failure.
            boolean serverLiked = json.optBoolean("is_liked", defaultLiked);
            int serverLikeCount = json.optInt("like_count", defaultLikeCount);
            PostViews.updateLikeState(likeIcon, likeCountView, serverLiked, serverLikeCount,
                    Color.parseColor("#FF3B6A"), detail.getIconTintColor());
            // The view is updated before the payload, so if a write throws JSONException it is
            // ignored and the view still shows the new state.
            try {
                payload.put("liked_state", serverLiked);
                payload.put("liked_count", serverLikeCount);
            } catch (JSONException ignored) {
            }
            return;
        }

        // 请求失败或无返回数据时恢复为传入的状态
        PostViews.updateLikeState(likeIcon, likeCountView, liked, likeCount,
                Color.parseColor("#FF3B6A"), detail.getIconTintColor());
        try {
            payload.put("liked_state", liked);
            payload.put("liked_count", likeCount);
        } catch (JSONException ignored) {
        }

        // This toast appears only on the failure path.
        Toast.makeText(detail, result.error, Toast.LENGTH_SHORT).show();
    }
}
