/*
 * Handles the reply to a profile fetch made by the EditProfile screen. A reply is dropped once the
 * activity is finishing or destroyed, or when requestId no longer equals the activity's pageIndex,
 * so only the newest request reaches the screen. On success the server JSON may be patched with
 * locally held values, then cached and bound. On failure three rows show a fixed failure text and
 * a toast shows the server error or a fallback.
 */
package app.profile;

import android.text.TextUtils;
import android.widget.Toast;

import app.content.ProfileCache;
import app.upload.ResultCallback;
import app.upload.UploadResult;

import com.talverex.sailboat.Activity.community.profile.EditProfile;

import org.json.JSONObject;

public final class EditProfileCallback implements ResultCallback {
    public final EditProfile activity;
    /**
     * Compared with editProfile.flagA when the reply arrives; a mismatch makes the local realName
     * replace the server "signature".
     */
    public final int originalSignature;
    /**
     * Compared with editProfile.maxLength when the reply arrives; a mismatch makes the local
     * nickname replace the server "username".
     */
    public final int originalUsername;
    public final int requestId;

    public EditProfileCallback(EditProfile editProfile, int i, int i2, int i3) {
        this.activity = editProfile;
        this.requestId = i;
        this.originalUsername = i2;
        this.originalSignature = i3;
    }

    @Override
    public void onResult(UploadResult result) {
        try {
            int unused = EditProfile.BASE_FLAG;
            EditProfile editProfile = this.activity;
            if (editProfile.isFinishing() || editProfile.isDestroyed() || this.requestId != editProfile.pageIndex) {
                return;
            }
            if (result.isSuccess() && result.data != null) {
                JSONObject jSONObject = (JSONObject) result.data;
                int i = this.originalUsername;
                if (i != editProfile.maxLength) {
                    jSONObject.put("username", editProfile.nickname);
                }
                int i2 = this.originalSignature;
                if (i2 != editProfile.flagA) {
                    jSONObject.put("signature", editProfile.realName);
                }
                // The patched object is cached before binding, so the cache and the screen hold
                // the same values.
                ProfileCache.cacheCurrentProfile(jSONObject);
                editProfile.bindProfile(jSONObject, false);
                return;
            }
            String str = result.error;
            // The phone, email and password rows (EditProfile.companyRow, emailRow, companyField).
            editProfile.companyRow.setText("加载失败");
            editProfile.emailRow.setText("加载失败");
            editProfile.companyField.setText("加载失败");
            if (TextUtils.isEmpty(str)) {
                str = "获取用户信息失败";
            }
            Toast.makeText(editProfile, str, 0).show();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions unchanged without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
