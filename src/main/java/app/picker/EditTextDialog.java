/*
 * Builds a bottom-sheet dialog in code, with a title, a rounded card holding one text field, and
 * cancel and confirm buttons, for editing a single value. Button clicks and outside taps go to
 * DialogClickListener, which passes the trimmed text to the save handler. The saving flag, set
 * through setSaving, locks the field and buttons and keeps the sheet open while a save is pending.
 * show() focuses the field, and dismiss() hides the soft keyboard before closing.
 */
package app.picker;

import app.widget.ActionButton;
import com.google.android.material.card.MaterialCardView;
import app.util.Colors;
import androidx.core.view.SoftwareKeyboardControllerCompat;
import app.notifications.EditorActionHandler;
import app.insets.ApiLevel30InsetsController;
import app.insets.ApiLevel35InsetsController;
import app.insets.LegacyInsetsController;
import app.profile.NicknameValidator;
import app.sheet.BottomSheetDialog;
import app.theme.AccentColors;
import app.theme.ColorUtils;
import app.ui.compat.TaskRunnable;

import android.content.res.ColorStateList;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.talverex.sailboat.Activity.community.profile.EditProfile;
import com.talverex.sailboat.R;

public final class EditTextDialog extends BottomSheetDialog {
    public final EditProfile activity;
    public final NicknameValidator saveHandler;
    public final boolean multiline;
    public final int textColor;
    public final int backgroundColor2;
    public final AppCompatEditText input;
    public final ActionButton cancelButton;
    public final ActionButton confirmButton;
    /**
     * Written by setSaving; DialogClickListener checks it to ignore clicks while a save is
     * pending.
     */
    public boolean saving;

    public EditTextDialog(EditProfile activity2, String title, String hint, String initial, boolean multiline2, NicknameValidator saveHandler2) {
        super(activity2);
        this.activity = activity2;
        this.multiline = multiline2;
        this.saveHandler = saveHandler2;
        this.textColor = activity2.getColor(R.color.Software_text);
        this.backgroundColor2 = activity2.getColor(R.color.Software_background);
        this.input = new AppCompatEditText(activity2);
        this.cancelButton = createButton("取消");
        this.confirmButton = createButton("确定");
        // Night mode is read from the UI mode night bits (mask 48, value 32 for night) and passed
        // to the navigation bar override.
        boolean nightMode = (activity2.getResources().getConfiguration().uiMode & 48) == 32;
        setNavigationLightOverride(nightMode);
        applyBackground();
        LinearLayout layout = new LinearLayout(activity2);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(ColorUtils.dpToPx(20), ColorUtils.dpToPx(20), ColorUtils.dpToPx(20), ColorUtils.dpToPx(20));
        TextView titleText = new TextView(activity2);
        titleText.setText(title);
        titleText.setTextColor(this.textColor);
        titleText.setTextSize(18.0f);
        titleText.setTypeface(titleText.getTypeface(), android.graphics.Typeface.BOLD);
        layout.addView(titleText);
        MaterialCardView card = new MaterialCardView(activity2, null, R.attr.cardViewStyle);
        card.setRadius(ColorUtils.dpToPx(18));
        card.setCardElevation(0.0f);
        card.setUseCompatPadding(false);
        card.setPreventCornerOverlap(false);
        card.setCardBackgroundColor(this.backgroundColor2);
        // Uses the text input class with word capitalisation, or, when multiline, with sentence
        // capitalisation plus the multi-line flag.
        this.input.setInputType(1 | (multiline2 ? 147456 : 8192));
        this.input.setSingleLine(!multiline2);
        // Multiline mode grows between three and five lines instead of staying on a single line.
        if (multiline2) {
            this.input.setMinLines(3);
            this.input.setMaxLines(5);
        }
        // Multiline fields get no IME action, so Enter inserts a line break; single-line fields
        // get a Done action. Both add the flag that turns off the fullscreen extract editor.
        this.input.setImeOptions((multiline2 ? EditorInfo.IME_ACTION_NONE : EditorInfo.IME_ACTION_DONE) | 268435456);
        this.input.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        this.input.setBackground(null);
        this.input.setTextColor(this.textColor);
        // The hint uses the text colour at alpha 128, about half opacity.
        this.input.setHintTextColor(Colors.withAlpha(this.textColor, 128));
        this.input.setTextSize(16.0f);
        this.input.setIncludeFontPadding(false);
        this.input.setPadding(ColorUtils.dpToPx(16), ColorUtils.dpToPx(14), ColorUtils.dpToPx(16), ColorUtils.dpToPx(14));
        this.input.setMinHeight(ColorUtils.dpToPx(56));
        this.input.setHint(hint);
        this.input.setContentDescription(title);
        this.input.setText(initial);
        // Places the caret after the prefilled text.
        this.input.setSelection(this.input.length());
        this.input.setOnEditorActionListener(new EditorActionHandler(this, (byte) 3));
        // The field fills the card's width and wraps its height.
        card.addView(this.input, new FrameLayout.LayoutParams(-1, -2));
        LinearLayout.LayoutParams cardLp = new LinearLayout.LayoutParams(-1, -2);
        cardLp.topMargin = ColorUtils.dpToPx(16);
        layout.addView(card, cardLp);
        LinearLayout row = new LinearLayout(activity2);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Both buttons have width 0 and weight 1, so they split the row equally, and the cancel
        // margin keeps a gap between them.
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(0, ColorUtils.dpToPx(48), 1.0f);
        cancelLp.setMarginEnd(ColorUtils.dpToPx(8));
        row.addView(this.cancelButton, cancelLp);
        LinearLayout.LayoutParams confirmLp = new LinearLayout.LayoutParams(0, ColorUtils.dpToPx(48), 1.0f);
        row.addView(this.confirmButton, confirmLp);
        LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(-1, -2);
        rowLp.topMargin = ColorUtils.dpToPx(16);
        layout.addView(row, rowLp);
        // Confirm is recoloured with the accent, which overrides the neutral colours createButton
        // applied.
        this.confirmButton.setTextColor(AccentColors.getOnAccentColor(activity2));
        this.confirmButton.setBackgroundTintList(ColorStateList.valueOf(AccentColors.getAccentColor()));
        this.cancelButton.setOnClickListener(new DialogClickListener(this, (byte) 0));
        this.confirmButton.setOnClickListener(new DialogClickListener(this, (byte) 1));
        // Outside taps use the same listener with code 2, which falls to the default branch and
        // cancels unless the dialog is saving.
        outsideClickListener = new DialogClickListener(this, (byte) 2);
        setContentView(layout);
    }

    /**
     * Gives both buttons a shared look: the dialog text colour, the card background colour as
     * tint, no all-caps and 20dp corners.
     */
    public final ActionButton createButton(String text) {
        ActionButton button = new ActionButton(this.activity);
        button.setText(text);
        button.setAllCaps(false);
        button.setTextColor(this.textColor);
        button.setBackgroundTintList(ColorStateList.valueOf(this.backgroundColor2));
        button.setCornerRadius(ColorUtils.dpToPx(20));
        return button;
    }

    /**
     * Toggles the busy state. true disables the field and both buttons, shows the progress label
     * on confirm, and stops outside taps from closing the sheet; false restores all of it.
     */
    public final void setSaving(boolean saving) {
        this.saving = saving;
        boolean enabled = !saving;
        this.input.setEnabled(enabled);
        this.cancelButton.setEnabled(enabled);
        this.confirmButton.setEnabled(enabled);
        this.confirmButton.setText(saving ? "保存中…" : "确定");
        setCanceledOnTouchOutside(enabled);
    }

    @Override
    public final void dismiss() {
        View input = this.input;
        input.clearFocus();
        Window window2 = this.activity.getWindow();
        SoftwareKeyboardControllerCompat focus = new SoftwareKeyboardControllerCompat(input);
        // The inset controller is chosen by API level: one for 35 and up, one for 30 and up, and a
        // legacy one below 30.
        int sdk = Build.VERSION.SDK_INT;
        // 8 is the IME inset type: hide the soft keyboard
        (sdk >= 35 ? new ApiLevel35InsetsController(window2, focus)
                : sdk >= 30 ? new ApiLevel30InsetsController(window2, focus)
                : new LegacyInsetsController(window2, focus)).hide(8);
        // Runs only after the keyboard hide has been requested.
        super.dismiss();
    }

    @Override
    public final void show() {
        // Repeated show() calls while the sheet is visible do nothing, so focus and the posted
        // task are not duplicated.
        if (this.showing) {
            return;
        }
        super.show();
        View input = this.input;
        // Focus is requested after super.show(), once the sheet's window is showing, and the
        // follow-up task is posted to run later on the UI thread.
        input.requestFocus();
        input.post(new TaskRunnable(this, (byte) 24));
    }
}
