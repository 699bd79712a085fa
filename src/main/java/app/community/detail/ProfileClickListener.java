/*
 * Click handler that opens a user's profile from captured values, doing nothing when the user name
 * is null or empty.
 */
package app.community.detail;

import android.text.TextUtils;
import android.view.View;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.profile.Profile;

import org.json.JSONObject;

public final class ProfileClickListener implements View.OnClickListener {
    public final TopicPostDetail activity;
    public final String userName;
    public final boolean useProfileName;
    public final long userId;
    public final JSONObject post;

    public ProfileClickListener(TopicPostDetail activity, String userName, boolean useProfileName, long userId, JSONObject post) {
        this.activity = activity;
        this.userName = userName;
        this.useProfileName = useProfileName;
        this.userId = userId;
        this.post = post;
    }

    @Override
    public final void onClick(View v) {
        if (!TextUtils.isEmpty(userName)) {
            // With the flag set, the profile is looked up by name alone; otherwise name, id and
            // the post's type tag are passed together.
            if (useProfileName) {
                Profile.openProfileByName(activity, userName);
            } else {
                // optString yields an empty string when the post has no post_type key, so the tag
                // is never null.
                String sourceTag = post.optString("post_type");
                Profile.openProfile(activity, userName, userId, sourceTag);
            }
        }
    }
}
