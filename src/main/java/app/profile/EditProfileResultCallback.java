/*
 * Handles picker and activity results for the EditProfile screen, choosing the handler by
 * actionType: 1 and 2 take a list of picked Uris, 3 and 4 take phone and email binding results,
 * and any other value takes a password result. For picks, only the first Uri is loaded and an
 * empty list is ignored. For activity results, only RESULT_OK together with the matching boolean
 * extra set to true leads to openDatePicker followed by init, with a toast for the binding cases.
 * As an ItemPickListener it also sends a gender change through the screen's view model.
 */
package app.profile;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.talverex.sailboat.Activity.community.profile.EditProfile;

import kotlin.collections.CollectionsKt;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import app.notifications.ResultDispatcher;
import app.dispatch.ItemPickListener;

import java.util.List;

public final class EditProfileResultCallback implements ItemPickListener, ActivityResultCallback {

    public final EditProfile editProfile;
    public final byte actionType;

    public EditProfileResultCallback(EditProfile editProfile, byte actionType) {
        this.actionType = actionType;
        this.editProfile = editProfile;
    }

    void onImagesPicked(Object result) {
        // The cast assumes the picker delivers a List, and each element is cast to Uri when taken.
        List list = (List) result;

        // An empty list loads nothing.
        if (list.isEmpty()) {
            return;
        }
        Uri firstUri = (Uri) CollectionsKt.first(list);
        editProfile.loadBitmapFromUri(firstUri);
    }

    void onContentPicked(Object result) {
        List list = (List) result;

        if (list.isEmpty()) {
            return;
        }
        Uri uri = (Uri) CollectionsKt.first(list);
        editProfile.loadBitmapFromUri(uri);
    }

    void onEmailBindingResult(Object result) {
        ActivityResult r = (ActivityResult) result;

        // -1 is Activity.RESULT_OK; cancelled or failed results leave the screen unchanged.
        if (r.getResultCode() == -1) {
            Intent data = r.getData();
            // A missing Intent or an absent extra counts as false, so the screen reloads only when
            // the child activity reported a change.
            if (data != null && data.getBooleanExtra("email_binding_changed", false)) {
                Toast toast = Toast.makeText(editProfile, "邮箱已更新", 0);
                toast.show();

                editProfile.openDatePicker();
                editProfile.init();
            }
        }
    }

    void onPhoneBindingResult(Object result) {
        ActivityResult r = (ActivityResult) result;

        if (r.getResultCode() == -1) {
            Intent data = r.getData();
            if (data != null && data.getBooleanExtra("phone_binding_changed", false)) {
                Toast toast = Toast.makeText(editProfile, "手机号已更新", 0);
                toast.show();

                editProfile.openDatePicker();
                editProfile.init();
            }
        }
    }

    void onPasswordResult(Object result) {
        ActivityResult r = (ActivityResult) result;

        if (r.getResultCode() == -1) {
            Intent data = r.getData();
            if (data != null && data.getBooleanExtra("password_changed", false)) {
                editProfile.openDatePicker();
                editProfile.init();
            }
        }
    }

    @Override
    public void onItemPicked(String s) {
        // The text passes through EditProfile.normalizeText before it is compared with
        // editProfile.hometown, and an equal value sends no request.
        String selectedGender = EditProfile.normalizeText(s);
        if (!selectedGender.equals(editProfile.hometown)) {
            // The dispatcher gets mode 3 and the new value so it can act once the view model
            // answers.
            ResultDispatcher dispatcher = new ResultDispatcher(editProfile, selectedGender, (byte) 3);
            editProfile.viewModel.updateGender(dispatcher, selectedGender);
        }
    }

    @Override
    public void onActivityResult(Object result) {
        // Mode 0 and any value above 4 fall through to the password handler.
        byte actionType = this.actionType;
        switch (actionType) {
            case 1:
                onImagesPicked(result);
                break;
            case 2:
                onContentPicked(result);
                break;
            case 3:
                onPhoneBindingResult(result);
                break;
            case 4:
                onEmailBindingResult(result);
                break;
            default:
                onPasswordResult(result);
                break;
        }
    }
}
