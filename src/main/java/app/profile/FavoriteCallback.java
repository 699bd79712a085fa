/*
 * Handles a favorite result JSON for one of two screens, chosen by type. Type 0 updates a
 * favorites folder page's name and header, and any other type updates a post detail page's
 * favorite flag and count. For the post page, the new values are written into the post JSON before
 * refresh.
 */
package app.profile;

import app.base.BaseActivity;
import app.community.detail.PostItem;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.profile.favorites;

import java.util.ArrayList;
import java.util.function.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

public final class FavoriteCallback implements Consumer<Object> {
    public final byte type;
    /**
     * Must be a favorites page when type is 0 and a TopicPostDetail otherwise, or the cast in
     * accept fails.
     */
    public final BaseActivity activity; // TopicPostDetail, favorites
    public final long id;

    public FavoriteCallback(BaseActivity activity, long id, byte type) {
        this.type = type;
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final void accept(Object object) {
        final byte type = this.type;
        final long id = this.id;
        final BaseActivity activity = this.activity;
        final JSONObject result = (JSONObject) object;
        switch (type) {
            case 0: {
                favorites page = (favorites) activity;
                // The name changes only if the page still shows the folder this result is for and
                // a result arrived; the header is refreshed either way.
                if (page.targetId == id && result != null) {
                    page.sourceTag = result.optString("name");
                }
                page.refreshHeader();
                return;
            }
            default: {
                TopicPostDetail host = ((TopicPostDetail) activity);
                // Results for another post or for a destroyed page are dropped.
                if (id != host.postId || host.isDestroyed()) return;

                // Keys missing from the result keep the page's current values.
                boolean state = host.isFavorited = result.optBoolean("is_favorited", host.isFavorited);
                int count = host.favoriteCount = result.optInt("favorite_count", host.favoriteCount);

                try {
                    // When a favorite request and postJson are both present, postJson is updated;
                    // otherwise only the first type 0 item with a payload is updated.
                    if (host.favoriteRequest != null && host.postJson != null) {
                        host.postJson.put("is_favorited", state);
                        host.postJson.put("favorite_count", count);
                    } else {  // 找到主帖并更新收藏状态
                        ArrayList<PostItem> list = host.items;
                        for (int i = 0, j = list.size(); i < j; i++) {
                            PostItem item = list.get(i);
                            JSONObject value = item.payload;
                            if (item.type != 0 || value == null) continue;
                            value.put("is_favorited", state);
                            value.put("favorite_count", count);
                            break;
                        }
                    }
                } catch (JSONException ignored) {
                }

                // Refreshes after the JSON is updated, so the redraw reads the new state.
                host.refresh();
            }
        }
    }
}
