/*
 * Applies the result of saving a birthday to the EditProfile screen. On success it stores the
 * privacy, month and day and then rebuilds the profile; on failure it shows the server error, or a
 * default retry message. The caller's callback then learns whether the save worked.
 */
package app.profile;

import android.widget.Toast;

import kotlin.jvm.functions.Function1;
import app.text.StringUtils;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.profile.EditProfile;

public final class BirthdaySaveCallback implements ResultCallback {

    public final EditProfile profile;
    public final int privacy;
    public final int month, day;
    public final Function1 callback;

    public BirthdaySaveCallback(EditProfile profile, int privacy, int month, int day, Function1 callback) {
        this.profile = profile;
        this.privacy = privacy;
        this.month = month;
        this.day = day;
        this.callback = callback;
    }

    @Override
    public final void onResult(UploadResult result) {
        EditProfile activity = profile;
        // Once the activity is finishing or destroyed, nothing runs, not even callback.onDone.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        if (result.isSuccess()) {
            // The fields must be set before showBirthday, buildProfileJson and init, which run in
            // that order after them.
            activity.counter = privacy;
            activity.age = month;
            activity.day = day;
            activity.showBirthday();
            activity.buildProfileJson();
            activity.init();
            // A privacy value of 0 shows the "birthday kept private" message instead of "saved".
            Toast.makeText(activity, privacy == 0 ? "生日已设为保密" : "生日已保存", Toast.LENGTH_SHORT).show();
        } else {
            // A null or blank error falls back to the default retry message.
            String message = result.error;
            if (message != null) {
                message = StringUtils.isBlank(message) ? null : message;
                if (message == null) {
                    message = "生日保存失败，请重试";
                }
            } else {
                message = "生日保存失败，请重试";
            }
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
        callback.invoke(result.isSuccess());
    }
}
