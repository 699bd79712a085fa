/*
 * Routes clicks from the profile-editing sheet by actionType: 0 and 1 launch the owner's avatar
 * picker with 1, 2 dismisses the sheet, and any other value runs the save flow. Saving reads and
 * trims the name and signature fields, rejects an empty name, and counts how many of name,
 * signature, gender and picked avatar differ from what the dialog loaded. With no change the sheet
 * is cleared and closed. Otherwise the saving flag is set, every input is disabled and one request
 * per change goes through the dialog's ForumClient, each callback receiving the same failure
 * counter, list and change counter.
 */
package app.profile;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.chat.image.UploadResultCallback;
import app.util.Checks;
import kotlin.jvm.internal.Ref;
import app.text.Strings;
import app.upload.ForumClient;
import app.widget.ActionButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class EditProfileClickListener implements View.OnClickListener {

    /**
     * Dialog whose fields this listener reads and whose widgets it disables; every action goes
     * through it.
     */
    public final NewUserProfileDialog owner;
    /**
     * Chooses the action in onClick: 0, 1 or 2, with any other value meaning save.
     */
    public final byte actionType;

    void onAvatarClicked() {
        this.owner.avatarPicker.launch(1);
    }

    void onChangeAvatarClicked() {
        this.owner.avatarPicker.launch(1);
    }

    void onCancelClicked() {
        this.owner.dismissSheet();
    }

    void onSaveClicked() {
        NewUserProfileDialog dialog = this.owner;
        ForumClient session = dialog.session;
        // Does nothing while dialog.saving is already true, so a second tap during a save starts
        // no duplicate requests.
        if (!dialog.saving) {
            EditText nameField = dialog.nameInput;
            // If the view is not yet bound, the branch ends in an exception, either from
            // Checks.throwUninitialized or from the throw null after it; the same guard wraps
            // every view read below.
            if (nameField == null) {
                Checks.throwUninitialized("nameInput");
                throw null;
            }
            Editable text = nameField.getText();
            String name = null;
            // A null Editable leaves name null, which the next check turns into an empty string,
            // so an unset field counts as empty.
            if (text != null) {
                String value = text.toString();
                name = Strings.trim(value).toString();
            }
            if (name == null) {
                name = "";
            }

            EditText bioField = dialog.signatureInput;
            if (bioField == null) {
                Checks.throwUninitialized("signatureInput");
                throw null;
            }
            Editable bioText = bioField.getText();
            String bio = null;
            if (bioText != null) {
                String value = bioText.toString();
                bio = Strings.trim(value).toString();
            }
            if (bio == null) {
                bio = "";
            }

            // An empty trimmed name, such as input of only spaces, puts an error on the name
            // field, focuses it and sends nothing.
            if (name.length() == 0) {
                TextView nameError = dialog.nameInput;
                if (nameError == null) {
                    Checks.throwUninitialized("nameInput");
                    throw null;
                }
                nameError.setError("名字不能为空");
                View focusView = dialog.nameInput;
                if (focusView == null) {
                    Checks.throwUninitialized("nameInput");
                    throw null;
                }
                focusView.requestFocus();
                return;
            }

            // Counts the changed fields, and the same counter is handed to every callback below.
            // For example, a new name plus a picked avatar gives 2.
            // The dialog holds the loaded name in bio and the signature in nickname (as ResponseCallback fills them).
            Ref.IntRef changes = new Ref.IntRef();
            if (!name.equals(dialog.bio)) {
                changes.element = changes.element + 1;
            }
            if (!bio.equals(dialog.nickname)) {
                changes.element = changes.element + 1;
            }
            if (!Checks.areEqual(dialog.gender, dialog.defaultGender)) {
                changes.element = changes.element + 1;
            }
            if (dialog.avatarBitmap != null) {
                changes.element = changes.element + 1;
            }

            // Nothing differs from the loaded values, so the sheet closes without sending any
            // request.
            if (changes.element == 0) {
                dialog.clearPendingProfile();
                dialog.dismissSheet();
                return;
            }

            // Set before any request starts, so the guard at the top blocks re-entry while the
            // save button shows a progress label and every input stays disabled.
            dialog.saving = true;
            ActionButton saveBtn = dialog.saveButton;
            if (saveBtn == null) {
                Checks.throwUninitialized("saveButton");
                throw null;
            }
            saveBtn.setEnabled(false);
            saveBtn.setText("保存中…");

            View cancelBtn = dialog.cancelButton;
            if (cancelBtn == null) {
                Checks.throwUninitialized("cancelButton");
                throw null;
            }
            cancelBtn.setEnabled(false);

            View nameInputView = dialog.nameInput;
            if (nameInputView == null) {
                Checks.throwUninitialized("nameInput");
                throw null;
            }
            nameInputView.setEnabled(false);

            View bioInputView = dialog.signatureInput;
            if (bioInputView == null) {
                Checks.throwUninitialized("signatureInput");
                throw null;
            }
            bioInputView.setEnabled(false);

            LinkedHashMap buttons = dialog.genderButtons;
            if (buttons == null) {
                Checks.throwUninitialized("genderButtons");
                throw null;
            }
            // genderButtons is a raw map, so each value is cast to TextView here, and a value of
            // any other type would throw ClassCastException.
            for (Object obj : buttons.values()) {
                TextView btn = (TextView) obj;
                btn.setEnabled(false);
            }

            View avatarView = dialog.avatarView;
            if (avatarView == null) {
                Checks.throwUninitialized("avatarView");
                throw null;
            }
            avatarView.setEnabled(false);

            // The list and failure counter are created fresh for each save and shared by every
            // callback of that save.
            ArrayList pendingList = new ArrayList();
            Ref.IntRef failCount = new Ref.IntRef();

            // Each condition mirrors one counting check above, so the number of requests started
            // equals changes.element.
            if (!name.equals(dialog.bio)) {
                session.updateDisplayName(
                        new StringSetterCallback(dialog, name, failCount, pendingList, changes, (byte) 0),
                        name);
            }
            if (!bio.equals(dialog.nickname)) {
                session.updateSignature(
                        new StringSetterCallback(dialog, bio, failCount, pendingList, changes, (byte) 1),
                        bio);
            }
            if (!Checks.areEqual(dialog.gender, dialog.defaultGender)) {
                // Gender is sent as the dialog's current selection rather than as trimmed text.
                String selectedGender = dialog.gender;
                session.updateGender(
                        new StringSetterCallback(dialog, selectedGender, failCount, pendingList, changes, (byte) 2),
                        selectedGender);
            }
            if (dialog.avatarBitmap != null) {
                // Marks the dialog as uploading before the bitmap is handed to uploadAvatar.
                dialog.uploading = true;
                session.uploadAvatar(dialog.avatarBitmap,
                        new UploadResultCallback(dialog, failCount, pendingList, changes, (byte) 2));
            }
        }
    }

    public EditProfileClickListener(NewUserProfileDialog dialog, byte actionType) {
        this.actionType = actionType;
        this.owner = dialog;
    }

    /**
     * Ignores the clicked view and acts only on actionType, so one class serves several buttons,
     * each with its own instance.
     */
    @Override
    public final void onClick(View view) {
        byte actionType = this.actionType;
        switch (actionType) {
            case 0:
                onAvatarClicked();
                break;
            case 1:
                onChangeAvatarClicked();
                break;
            case 2:
                onCancelClicked();
                break;
            default:
                onSaveClicked();
                break;
        }
    }
}
