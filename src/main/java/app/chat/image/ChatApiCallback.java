package app.chat.image;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import android.text.TextUtils;
import android.widget.Toast;

import com.talverex.sailboat.Activity.chat.ChatActivity;

import org.json.JSONObject;

/**
 * Result of a chat screen request about the peer. mode 0 is the peer's user info, 1 an unblock and
 * 2 a block. Results for a screen whose session ended or that is closing are dropped.
 */
public final class ChatApiCallback implements ResultCallback {
    public final ChatActivity activity;
    public final byte mode;

    public ChatApiCallback(ChatActivity activity, byte mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onResult(UploadResult result) {
        ChatActivity activity = this.activity;
        if (!activity.isSessionValid() || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (mode) {
            case 0: {
                JSONObject data = result.isSuccess() ? (JSONObject) result.data : null;
                // A failed load keeps the name, avatar and level passed in the intent.
                if (data == null) {
                    return;
                }
                String name = data.optString("display_name", "");
                if (TextUtils.isEmpty(name)) {
                    name = data.optString("username", "");
                }
                if (!TextUtils.isEmpty(name)) {
                    activity.title = name;
                }
                String avatarUrl = data.optString("avatar_url", "");
                if (!TextUtils.isEmpty(avatarUrl)) {
                    activity.nickname = avatarUrl;
                }
                activity.pageIndex = data.optInt("verification_level", activity.pageIndex);
                if (data.has("is_blocked_by_me")) {
                    activity.isTyping.setValue(Boolean.valueOf(data.optBoolean("is_blocked_by_me")));
                }
                return;
            }
            default: {
                // mode 1 unblocks and mode 2 blocks; the block state changes only on success.
                if (result.isSuccess()) {
                    activity.isTyping.setValue(Boolean.valueOf(mode == 2));
                    return;
                }
                String error = result.error;
                Toast.makeText(activity, TextUtils.isEmpty(error) ? "操作失败，请重试" : error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
