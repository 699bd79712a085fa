/*
 * Handles three kinds of tap on the avatar-accessories screen, chosen by the byte action given at
 * construction: 0 closes the activity, 1 asks it to reload with requestData(false), and any other
 * value saves the selected avatar frame. The save path reads and writes the activity's loading,
 * saving, selectedId and currentId fields. It then posts an "equip_avatar_frame" form through the
 * client reached via the activity's ForumClient, and AvatarFrameCallback receives either the reply
 * or any error raised while building the request.
 */
package app.profile;

import android.view.View;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import okhttp3.Call;

import com.talverex.sailboat.Activity.community.profile.AvatarAccessoriesActivity;

import java.time.format.DateTimeFormatter;

public final class AvatarClickListener3 implements View.OnClickListener {
    public final byte action;
    public final AvatarAccessoriesActivity activity;

    public AvatarClickListener3(AvatarAccessoriesActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        byte act = action;
        AvatarAccessoriesActivity o = activity;
        switch (act) {
            case 0: {
                DateTimeFormatter _lmf = AvatarAccessoriesActivity.dateFormatter;
                o.finish();
                return;
            }
            case 1: {
                DateTimeFormatter _lmf = AvatarAccessoriesActivity.dateFormatter;
                o.requestData(false);
                return;
            }
            default: {
                DateTimeFormatter _lmf = AvatarAccessoriesActivity.dateFormatter;
                // Ignores the tap while a load or save is running, or when the chosen frame is
                // already the current one, so a second tap cannot send a duplicate request.
                if (o.loading || o.saving || o.selectedId == o.currentId) {
                    return;
                } else {
                    // saving is raised and the submit button refreshed before the request is
                    // built, so taps during the network round trip stop at the guard above.
                    o.saving = true;
                    o.updateSubmitButton();
                    ForumClient apiClient = o.forumClient;
                    int frameId = o.selectedId;
                AvatarFrameCallback callback = new AvatarFrameCallback(o, (byte) 1);
                ApiClient apiService = ((ApiClient2) apiClient.formBuilder).client;
                try {
                    FormBody.Builder bodyBuilder = new FormBody.Builder();
                    bodyBuilder.add("action", "equip_avatar_frame");
                    // Negative ids are clamped to zero, so a selectedId of -1 is sent as "0".
                    bodyBuilder.add("frame_id", String.valueOf(Math.max(0, frameId)));
                    bodyBuilder.add("timestamp", ApiClient.encodedTimestamp());
                    FormBody body = bodyBuilder.build();
                    Request.Builder request = new Request.Builder();
                    request.url("https://service.example/api/comment.php");
                    request.method("POST", body);
                    Request httpRequest = request.build();
                    OkHttpClient httpCall = apiService.client;
                    Call apiTask = httpCall.newCall(httpRequest);
                    apiService.requestData(apiTask, callback);
                } catch (Exception e) {
                    // An exception while building or enqueueing the request goes to the same
                    // callback, with the exception message appended to the failure text.
                    apiService.deliverError(callback, "头像框保存失败: " + e.getMessage());
                }
                }
                return;
            }
        }
    }
}
