/*
 * Kotlin two-argument function that submits an edited nickname or signature from EditProfile:
 * actionType 1 submits a nickname, 2 a signature, and any other value does nothing. The first
 * argument is the new text and the second a one-argument callback for the outcome. The request
 * goes through the screen's view model with a ProfileUpdateCallback in mode 0 or 1, which is
 * handed that callback. Every path returns VoidResult.INSTANCE.
 */
package app.profile;

import android.text.TextUtils;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.profile.EditProfile;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.result.VoidResult;

public final class NicknameValidator implements Function2 {

    public final EditProfile editProfile;
    public final byte actionType;

    void submitNickname(Object p1, Object p2) {
        String nickname = (String) p1;
        EditProfile editProfile = this.editProfile;
        Function1 callback = (Function1) p2;

        // A null or empty nickname sends no request; it shows a toast and reports false to the
        // callback at once.
        if (!TextUtils.isEmpty(nickname)) {
            editProfile.viewModel.updateDisplayName(
                    new ProfileUpdateCallback(editProfile, nickname, callback, (byte) 0),
                    nickname);
            return;
        }

        Toast.makeText(editProfile, "名称不能为空", 0).show();
        callback.invoke(Boolean.FALSE);
    }

    void submitSignature(Object p1, Object p2) {
        String value = (String) p1;
        EditProfile self = this.editProfile;
        Function1 callback = (Function1) p2;

        // Signatures are not checked for emptiness, so an empty value is sent as it is.
        ProfileUpdateCallback cb = new ProfileUpdateCallback(self, value, callback, (byte) 1);
        self.viewModel.updateSignature(cb, value);
    }

    public NicknameValidator(int actionType, EditProfile editProfile) {
        this.actionType = (byte) actionType;
        this.editProfile = editProfile;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        byte actionType = this.actionType;
        switch (actionType) {
            case 1:
                submitNickname(p1, p2);
                break;
            case 2:
                submitSignature(p1, p2);
                break;
            default:
                break;
        }
        return VoidResult.INSTANCE;
    }
}
