/*
 * Handles taps on the invite-code button. When a code is known and its time limit has not passed,
 * it copies the code. Otherwise it disables the button and calls ApiClient2.manageInvitation, and
 * a new InviteCodeResponseHandler receives the reply. The code string, time limit and request-mode
 * flag live in Ref holders shared with the sheet's updater and response handlers, so their updates
 * decide what the next tap does.
 */
package app.profile;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.sheet.BottomSheetDialog;

import kotlin.jvm.internal.Ref;
import app.adapter.MediaTaskRunnable;
import app.upload.ApiClient2;
import app.upload.ForumClient;
import app.widget.ActionButton;

import java.util.ArrayList;

/**
 * 邀请码有效时复制到剪贴板，否则请求生成或查询邀请码状态。
 */
public final class InviteCodeClickListener implements View.OnClickListener {
    /**
     * Holds the invite code as a CharSequence; an empty value sends taps down the request path.
     */
    public final Ref.ObjectRef codeModel;
    /**
     * A deadline on the SystemClock.elapsedRealtime() clock, in milliseconds; the code is copied
     * only while the clock is still below it.
     */
    public final Ref.LongRef cooldownState;
    public final Activity activity;
    public final Ref.BooleanRef statusModel;
    public final ActionButton generateButton;
    public final ForumClient apiHolder;
    public final BottomSheetDialog dialog;
    public final ArrayList viewList;
    public final LinearLayout statusLayout;
    public final TextView codeView;
    public final LinearLayout contentLayout;
    public final MediaTaskRunnable updater;

    public InviteCodeClickListener(Ref.ObjectRef codeModel,
                            Ref.LongRef cooldownState,
                            Activity activity,
                            Ref.BooleanRef statusModel,
                            ActionButton generateButton,
                            ForumClient apiHolder,
                            BottomSheetDialog dialog,
                            ArrayList viewList,
                            LinearLayout statusLayout,
                            TextView codeView,
                            LinearLayout contentLayout,
                            MediaTaskRunnable updater) {
        this.codeModel = codeModel;
        this.cooldownState = cooldownState;
        this.activity = activity;
        this.statusModel = statusModel;
        this.generateButton = generateButton;
        this.apiHolder = apiHolder;
        this.dialog = dialog;
        this.viewList = viewList;
        this.statusLayout = statusLayout;
        this.codeView = codeView;
        this.contentLayout = contentLayout;
        this.updater = updater;
    }

    @Override
    public final void onClick(View v) {
        Ref.ObjectRef codeModel = this.codeModel;
        Ref.LongRef cooldownState = this.cooldownState;
        // Both conditions must hold. With a non-empty code and a deadline of 120000, a tap at
        // 100000 copies the code, while a tap at 130000 sends a new request.
        if (((CharSequence) codeModel.element).length() > 0
                && SystemClock.elapsedRealtime() < cooldownState.element) {
            Activity activity = this.activity;
            ((ClipboardManager) activity.getSystemService(ClipboardManager.class))
                    .setPrimaryClip(
                            ClipData.newPlainText("云舟邀请码", (CharSequence) codeModel.element));
            // On API 33 and above the system shows its own clipboard confirmation, so the toast
            // appears only on older versions.
            if (Build.VERSION.SDK_INT < 33) {
                Toast.makeText(activity, "邀请码已复制", 0).show();
            }
        } else {
            // Otherwise a request is sent: "generate" when statusModel.element is false, "status"
            // when it is true.
            Ref.BooleanRef statusModel = this.statusModel;
            boolean generate = statusModel.element;
            ActionButton generateButton = this.generateButton;
            // The button is disabled before the request so that repeated taps cannot queue more
            // requests while this one is outstanding.
            generateButton.setEnabled(false);
            ApiClient2 apiHolder = (ApiClient2) this.apiHolder.formBuilder;
            // The handler gets the same holders and views this listener was built with, plus
            // !generate as its flag, which is true exactly when "generate" is requested.
            InviteCodeResponseHandler callback = new InviteCodeResponseHandler(
                    this.dialog,
                    generateButton,
                    statusModel,
                    !generate,
                    this.codeModel,
                    this.cooldownState,
                    this.viewList,
                    this.statusLayout,
                    this.codeView,
                    this.contentLayout,
                    this.updater);
            apiHolder.manageInvitation(!generate ? "generate" : "status", null, callback);
        }
    }
}
