/*
 * Gates app startup on the user agreement. With type 0 it reads the "protocol" preferences. If
 * consent is not stored, it builds and shows a bottom sheet that cannot be dismissed by tapping
 * outside; the sheet holds a scrolling body with a logo, a title, a summary with three links and
 * three permission sections, and an agree button and an exit button pinned below. If consent is
 * stored, it loads the agreement and starts the launch flow at once. The dialog is built around a
 * second instance of this class with type 1, and any non-zero type runs only those two launch
 * calls.
 */
package app.login;

import app.theme.ColorUtils;

import app.session.AppSettings;
import app.session.AgreementGate;

import app.auth.AgreementDialog;
import app.auth.AgreementClickListener;

import app.profile.DismissCallbackListener;

import app.sheet.BottomSheetDialog;

import app.ui2.ItemViews;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.R;

/**
 * type 0：检查用户协议的同意状态，未同意时弹出协议对话框；其他 type：同意后继续启动流程。
 */
public final class AgreementDialogRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 performs the consent check and may show the sheet, and every
     * other value goes straight to loading the agreement and starting the launch flow.
     */
    public final byte type;
    /**
     * Host for both the sheet and the launch flow; only the type 0 branch checks whether it is
     * finishing or destroyed before using it.
     */
    public final MainActivity activity;

    public AgreementDialogRunnable(MainActivity activity, byte type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                final MainActivity activity = this.activity;
                // Returns without showing anything or launching when the activity is going away,
                // so a late post of this runnable does nothing.
                if (activity.isFinishing() || activity.isDestroyed()) return;
                int[] alphaSteps = ColorUtils.ALPHA_STEPS;
                // The beta-flag migration runs on every type 0 call, before the consent preference
                // is read.
                AppSettings.migrateBetaFlag(activity);
                android.content.SharedPreferences prefs = activity.getSharedPreferences(
                        "protocol",
                        android.content.Context.MODE_PRIVATE);
                // Only a stored value of exactly 1 counts as consent. A missing key reads as 0, so
                // a first run shows the sheet, and any other stored value shows it too.
                if (prefs.getInt("UserConsent_Protocol_260615", 0) != 1) {
                    // This continuation has type 1, so when it runs it takes the default branch
                    // and performs only loadAgreement and initLaunchFlow.
                    AgreementDialogRunnable agreementDialogRunnable = new AgreementDialogRunnable(activity, (byte) 1);
                    if (!activity.isFinishing() && !activity.isDestroyed()) {

                        AgreementDialog agreementDialog = new AgreementDialog(activity, agreementDialogRunnable);
                        BottomSheetDialog sheet = agreementDialog.dialog;
                        // The user must act through the sheet's controls, because touches outside
                        // the sheet no longer close it.
                        sheet.setCanceledOnTouchOutside(false);
                        // Dismissal is reported to a DismissCallbackListener of type 2 that is
                        // bound to the same AgreementDialog.
                        sheet.dismissListener = new DismissCallbackListener(
                                agreementDialog, (byte) 2);
                        // The outer vertical column has the scrolling body on top and the two
                        // buttons below it, so the buttons stay reachable however long the text
                        // is.
                        LinearLayout contentLayout = new LinearLayout(activity);
                        contentLayout.setOrientation(LinearLayout.VERTICAL);
                        contentLayout.setPadding(
                                ColorUtils.dipToPx(24),
                                ColorUtils.dipToPx(20),
                                ColorUtils.dipToPx(24),
                                ColorUtils.dipToPx(16));
                        ScrollView scrollView = new ScrollView(activity);
                        scrollView.setFillViewport(true);
                        scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                        scrollView.setVerticalScrollBarEnabled(false);
                        // With a height of 0 and weight 1, the scroll view takes whatever height
                        // is left after the buttons and their margins.
                        contentLayout.addView(scrollView, new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
                        LinearLayout scrollContent = new LinearLayout(activity);
                        scrollContent.setOrientation(LinearLayout.VERTICAL);
                        scrollContent.setGravity(Gravity.CENTER_HORIZONTAL);
                        scrollContent.setPadding(
                                ColorUtils.dipToPx(6),
                                ColorUtils.dipToPx(2),
                                ColorUtils.dipToPx(6),
                                ColorUtils.dipToPx(10));
                        // Because the scroll view's child uses WRAP_CONTENT height, it can grow
                        // taller than the viewport and scroll. fillViewport still stretches it to
                        // full height when the content is short.
                        scrollView.addView(scrollContent, new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        ImageView logo = new ImageView(activity);
                        logo.setImageResource(R.drawable.group);
                        logo.setColorFilter(Color.parseColor("#FF3482FF"));
                        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(
                                ColorUtils.dipToPx(60),
                                ColorUtils.dipToPx(60));
                        logoParams.gravity = Gravity.CENTER_HORIZONTAL;
                        scrollContent.addView(logo, logoParams);
                        TextView title = new TextView(activity);
                        title.setText("用户使用协议");
                        title.setTextSize(27);
                        // One theme text colour from the AgreementDialog is shared by the title,
                        // the summary and the exit button's text.
                        int textColor = agreementDialog.textColor;
                        title.setTextColor(textColor);
                        title.setGravity(Gravity.CENTER);
                        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        titleParams.topMargin = ColorUtils.dipToPx(12);
                        titleParams.bottomMargin = ColorUtils.dipToPx(26);
                        scrollContent.addView(title, titleParams);
                        TextView summary = new TextView(activity);
                        SpannableString ss = new SpannableString(
                                "在使用前，请仔细阅读用户协议、隐私政策和个人信息收集清单。"
                                        + "如您不同意相关协议和政策，将无法使用本软件。为了提供某些服务，我们需要向您申请以下权限。");
                        // Each of the three links is added to the same SpannableString, by phrase,
                        // before the string is set on the TextView.
                        agreementDialog.addLinkSpan(ss, "用户协议",
                                "https://app.example/web/user_agreement");
                        agreementDialog.addLinkSpan(ss, "隐私政策",
                                "https://app.example/web/privacy_policy");
                        agreementDialog.addLinkSpan(ss, "个人信息收集清单",
                                "https://app.example/web/personal_information_collection");
                        summary.setText(ss);
                        summary.setTextSize(14);
                        summary.setTextColor(textColor);
                        summary.setGravity(Gravity.START);
                        summary.setLineSpacing(
                                ColorUtils.dipToPx(4), 1f);
                        // LinkMovementMethod makes the link spans respond to taps. A transparent
                        // highlight stops a coloured box from flashing over a link while it is
                        // pressed.
                        summary.setHighlightColor(Color.TRANSPARENT);
                        summary.setMovementMethod(LinkMovementMethod.getInstance());
                        LinearLayout.LayoutParams summaryParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        summaryParams.bottomMargin = ColorUtils.dipToPx(26);
                        scrollContent.addView(summary, summaryParams);
                        // The sections are appended to the scrolling column after the summary, in
                        // the order of these calls.
                        agreementDialog.addSection(scrollContent,
                                "1.读取/修改手机存储权限", "用于保存或上传图片/视频。");
                        agreementDialog.addSection(scrollContent,
                                "2.显示通知权限", "用于推送社区通知。");
                        agreementDialog.addSection(scrollContent,
                                "3.读取已安装应用（仅官网版）",
                                "开启后，将读取已安装应用及其版本信息并联网检查更新。可在「设置—隐私」中关闭。");
                        // The agree button is added to the outer column rather than the scrolling
                        // one, so it is never scrolled out of view. Its listener uses type 0, and
                        // the exit button's listener uses type 1.
                        View agreeButton = ItemViews.createButton(activity, "同意协议并进入应用",
                                15, Color.parseColor("#3380FC"), Color.WHITE, 18, 0, 50, 0);
                        agreeButton.setOnClickListener(
                                new AgreementClickListener(
                                        agreementDialog, (byte) 0));
                        LinearLayout.LayoutParams agreeParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        agreeParams.topMargin = ColorUtils.dipToPx(16);
                        contentLayout.addView(agreeButton, agreeParams);
                        // The exit button's background is derived from the dialog's card colour
                        // and dark-mode flag, so it follows the sheet's theme rather than a fixed
                        // colour.
                        View exitButton = ItemViews.createButton(activity, "退出应用",
                                15, ColorUtils.surfaceColor(
                                agreementDialog.cardColor, 2,
                                agreementDialog.darkMode),
                                agreementDialog.textColor, 18, 0, 50, 0);
                        exitButton.setContentDescription("退出应用");
                        exitButton.setOnClickListener(
                                new AgreementClickListener(
                                        agreementDialog, (byte) 1));
                        LinearLayout.LayoutParams exitParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        exitParams.topMargin = ColorUtils.dipToPx(10);
                        contentLayout.addView(exitButton, exitParams);
                        // 高度取可用屏幕高度与屏幕高度 82% 中的较小值，至少为 1
                        int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;
                        // Worked example with heightPixels 2400, a status bar of 80, a navigation
                        // bar of 130 and 18dp as 54px: the available height is 2400-80-130-54 =
                        // 2136 and 82% is 1968, so the sheet is 1968px tall. The max with 1 guards
                        // against a negative height on a very short screen.
                        sheet.setContentView(contentLayout,
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        Math.max(1,
                                                Math.min(heightPixels
                                                        - ColorUtils.statusBarHeight(activity)
                                                        - ColorUtils.navigationBarHeight(activity)
                                                        - ColorUtils.dipToPx(18),
                                                        Math.round(heightPixels * 0.82f)))));
                        sheet.show();
                    }
                } else {
                    // Consent is already stored, so no UI is built and startup proceeds
                    // immediately.
                    AgreementGate.loadAgreement(activity);
                    activity.initLaunchFlow();
                }
                break;
            }
            // This is reached by the type 1 continuation and by any other non-zero type; it
            // repeats the two launch calls of the consented path.
            default: {
                MainActivity activity = this.activity;
                AgreementGate.loadAgreement(activity);
                activity.initLaunchFlow();
                break;
            }
        }
    }
}
