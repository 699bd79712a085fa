/*
 * Builds an agreement prompt on a bottom sheet. The constructor reads the theme text and card
 * colors, detects night mode and sets up the sheet once. addSection then appends a titled block of
 * text to a vertical layout supplied by the caller, and addLinkSpan makes a phrase inside a fixed
 * Chinese notice clickable. Section colors come from fields captured in the constructor, so later
 * theme changes are not picked up by an existing instance.
 */
package app.auth;

import app.login.AgreementDialogRunnable;
import app.login.UrlClickSpan;
import app.sheet.BottomSheetDialog;
import app.theme.ColorUtils;

import android.graphics.Color;
import android.text.SpannableString;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.talverex.sailboat.R;

public final class AgreementDialog {
    public final AppCompatActivity activity;
    public final AgreementDialogRunnable listener;
    public final BottomSheetDialog dialog;
    public final int textColor;
    public final int cardColor;
    public final boolean darkMode;
    public boolean pending;

    public AgreementDialog(AppCompatActivity appCompatActivity, AgreementDialogRunnable runnable) {
        this.activity = appCompatActivity;
        this.listener = runnable;
        this.textColor = appCompatActivity.getColor(R.color.Software_text);
        int color = appCompatActivity.getColor(R.color.Software_CardBackground);
        this.cardColor = color;
        // uiMode & 48 isolates the night-mode bits (UI_MODE_NIGHT_MASK). A result of 32
        // (UI_MODE_NIGHT_YES) means the dark theme is active.
        boolean z = (appCompatActivity.getResources().getConfiguration().uiMode & 48) == 32;
        this.darkMode = z;
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(appCompatActivity);
        bottomSheetDialog.setSheetBackgroundColor(color);
        bottomSheetDialog.setScrimMaxAlpha(0.5f);
        bottomSheetDialog.setNavigationLightOverride(z);
        this.dialog = bottomSheetDialog;
    }

    public final void addSection(LinearLayout linearLayout, String str, String str2) {
        int i = this.textColor;
        // Body text reuses the title color at alpha 165 of 255, about 65% opacity, so it reads as
        // secondary. For example, opaque white becomes ARGB(165, 255, 255, 255).
        int argb = Color.argb(165, Color.red(i), Color.green(i), Color.blue(i));
        AppCompatActivity appCompatActivity = this.activity;
        LinearLayout linearLayout2 = new LinearLayout(appCompatActivity);
        linearLayout2.setOrientation(1);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so each section is full width and as tall
        // as its text. The 18dp bottom margin spaces consecutive sections apart.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.bottomMargin = ColorUtils.dipToPx(18);
        linearLayout.addView(linearLayout2, layoutParams);
        TextView textView = new TextView(appCompatActivity);
        textView.setText(str);
        textView.setTextSize(16.0f);
        textView.setTextColor(i);
        // 8388611 is Gravity.START, so text aligns to the leading edge in both left-to-right and
        // right-to-left layouts.
        textView.setGravity(8388611);
        textView.setLineSpacing(ColorUtils.dipToPx(2), 1.0f);
        linearLayout2.addView(textView);
        TextView textView2 = new TextView(appCompatActivity);
        textView2.setText(str2);
        textView2.setTextSize(14.0f);
        textView2.setTextColor(argb);
        textView2.setGravity(8388611);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(-1, -2);
        layoutParams2.topMargin = ColorUtils.dipToPx(5);
        linearLayout2.addView(textView2, layoutParams2);
    }

    public final void addLinkSpan(SpannableString spannableString, String str, String str2) {
        // The span offsets are looked up in this literal, so the SpannableString passed in must
        // hold exactly this text. If str does not occur, indexOf returns -1 and nothing is linked;
        // otherwise only its first occurrence gets the span.
        int indexOf = "在使用前，请仔细阅读用户协议、隐私政策和个人信息收集清单。如您不同意相关协议和政策，将无法使用本软件。为了提供某些服务，我们需要向您申请以下权限。".indexOf(str);
        if (indexOf >= 0) {
            // The span covers [indexOf, indexOf + str.length()). Flag 33 is
            // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge does not join the link.
            spannableString.setSpan(new UrlClickSpan(this, str2, (byte) 1), indexOf, str.length() + indexOf, 33);
        }
    }
}
