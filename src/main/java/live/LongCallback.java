/*
 * Routes a long id to a screen chosen by the type byte: 0 opens a user profile from the live room,
 * 1 opens a post from a profile, and other values open a post through TopicPostDetail.openPost.
 * Branches 0 and 1 cast the stored activity, so it must be a LiveRoomActivity or a Profile
 * respectively.
 */
package live;

import app.base.BaseActivity;

import android.content.Intent;

import com.talverex.sailboat.Activity.community.PostDetail.TopicPostDetail;
import com.talverex.sailboat.Activity.community.live.LiveRoomActivity;
import com.talverex.sailboat.Activity.community.profile.Profile;

import java.util.function.LongConsumer;

import org.json.JSONObject;

public final class LongCallback implements LongConsumer {
    public final byte type;
    public final BaseActivity value;

    public LongCallback(BaseActivity activity, byte b) {
        this.type = b;
        this.value = activity;
    }

    @Override
    public final void accept(long j) {
        byte b = this.type;
        BaseActivity baseActivity = this.value;
        switch (b) {
            case 0:
                LiveRoomActivity liveRoomActivity = (LiveRoomActivity) baseActivity;
                int i = LiveRoomActivity.INITIAL_STATE;
                Profile.showUser(liveRoomActivity, Long.toString(j));
                return;
            case 1:
                Profile profile = (Profile) baseActivity;
                String[] tabLabels = Profile.tabLabels;
                JSONObject jSONObject = profile.userJson;
                String str2 = profile.userId;
                // source_profile_uid prefers user_id from the loaded userJson and falls back to
                // userId when the JSON is absent or lacks that key.
                String uid = jSONObject != null ? jSONObject.optString("user_id", str2) : str2;
                int i2 = TopicPostDetail.INITIAL_STATE;
                Intent intent = new Intent(profile, TopicPostDetail.class);
                intent.putExtra("post_id", j);
                intent.putExtra("source_profile_uid", uid);
                profile.startActivity(intent);
                return;
            default:
                TopicPostDetail.openPost(baseActivity, j);
                return;
        }
    }
}
