/*
 * One listener type serves three screens. Its six generic fields hold different objects depending
 * on the mode byte, and onClick casts them back per case. The constructor arguments must therefore
 * match what the chosen mode casts to, or the click throws ClassCastException.
 */
package app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.regex.Pattern;

import app.adapter.UiTask;
import app.colorpicker.ColorPickerView;
import app.profile.NewUserProfileDialog;
import app.profile.ProfileResponseHandler;
import app.sheet.BottomSheetDialog;
import app.session.AgreementGate;
import app.session.UpdateInfo;
import app.theme.AccentColors;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.widget.ActionButton;
import kotlin.jvm.internal.Ref;

/**
 * Click listener shared by several screens; {@code mode} selects the behavior:
 * 0 resets the color picker to the default accent, 1 submits an invitation code,
 * any other value records the user agreement.
 */
public final class SaveClickListener implements View.OnClickListener {

    /**
     * The typed constructor fixes this at 1. The generic constructor takes it as a parameter.
     */
    public final byte mode;
    /**
     * Typed as KeyEvent.Callback, which View, Dialog and Activity all implement, so the same field
     * can carry a widget, a sheet or an activity.
     */
    public final KeyEvent.Callback fifth;
    public final Object first;
    public final KeyEvent.Callback second;
    public final Object third;
    public final Object fourth;
    public final Object sixth;

    /**
     * Constructor for the invitation-code mode. Each argument lands in the field that case 1
     * reads.
     */
    public SaveClickListener(ActionButton second, NewUserProfileDialog first, Context third, EditText fifth,
                             LinearLayout fourth, TextView sixth) {
        this.mode = 1;
        this.fifth = fifth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.sixth = sixth;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ColorPickerView picker = (ColorPickerView) first;
                int[] colorHolder = (int[]) third;
                View swatch = (View) fourth;
                ActionButton confirmButton = (ActionButton) second;
                EditText hexInput = (EditText) fifth;
                Ref.BooleanRef flag = (Ref.BooleanRef) sixth;
                int defaultColor = AccentColors.DEFAULT_ACCENT_COLOR;
                picker.setSelectedColor(defaultColor);
                ColorPickerUtils.applyColor(colorHolder, swatch, confirmButton, hexInput,
                    flag, defaultColor, true);
                return;
            }case 1:{
                EditText codeInput = (EditText) fifth;
                NewUserProfileDialog dialog = (NewUserProfileDialog) first;
                ActionButton confirmButton = (ActionButton) second;
                Context context = (Context) third;
                LinearLayout resultBlock = (LinearLayout) fourth;
                TextView resultText = (TextView) sixth;

                String input = codeInput.getText().toString();
                // matches() requires the whole input to be exactly six ASCII digits, so "12345" or
                // "1234567" fails.
                Pattern pattern=Pattern.compile("[0-9]{6}");
                if (!pattern.matcher(input).matches()) {
                    codeInput.setError("请输入六位数字邀请码");
                    codeInput.requestFocus();
                } else if (!dialog.saving) {
                    // saving is set and the controls are disabled before the request, so a repeat
                    // tap cannot send it twice.
                    dialog.saving = true;
                    confirmButton.setEnabled(false);
                    codeInput.setEnabled(false);
                    dialog.cancelButton.setEnabled(false);
                    dialog.saveButton.setEnabled(false);

                    // The request goes through the dialog's session client, cast to ApiClient2.
                    // The handler is given the controls and the result block and text.
                    ForumClient session = dialog.session;
                    ProfileResponseHandler handler = new ProfileResponseHandler(confirmButton, dialog, context,
                        codeInput, resultBlock, resultText);
                    ((ApiClient2) session.client).manageInvitation("bind", input, handler);
                }
                return;
            }default:{
                boolean[] finished = (boolean[]) first;
                SharedPreferences preferences = (SharedPreferences) third;
                UpdateInfo updateInfo = (UpdateInfo) fourth;
                BottomSheetDialog sheet = (BottomSheetDialog) second;
                AppCompatActivity activity = (AppCompatActivity) fifth;
                UiTask task = (UiTask) sixth;

                // finished[0] guards against repeat taps. Only the first tap records, dismisses
                // and continues.
                if (!finished[0]) {
                    finished[0] = true;
                    SharedPreferences.Editor editor = preferences.edit()
                        .putString("UserAgreement_Notified_Version", updateInfo.versionName)
                        .putLong("UserAgreement_Recorded_At",
                            System.currentTimeMillis());
                    // The accepted version is written only for silent updates. Otherwise only the
                    // notified version and the timestamp are stored.
                    if (updateInfo.silent) {
                        editor.putString("UserAgreement_Accepted_Version",
                            updateInfo.versionName);
                    }
                    // commit() writes synchronously, so the values are stored before the sheet
                    // closes and the task runs.
                    editor.commit();
                    sheet.dismiss();
                    // The follow-up task runs only when AgreementGate reports the activity still
                    // alive.
                    if (AgreementGate.isActivityAlive(activity)) {
                        task.run();
                    }
                }
                return;
            }
        }
    }

    /**
     * Generic constructor. Its argument order differs from the field order, so callers must pass
     * each object in the slot its mode casts from.
     */
    public SaveClickListener(Object first, Object third, Object fourth, KeyEvent.Callback second, KeyEvent.Callback fifth, Object sixth, byte mode){
        this.mode=mode;
        this.first=first;
        this.third=third;
        this.fourth=fourth;
        this.second=second;
        this.fifth=fifth;
        this.sixth=sixth;

    }
}
