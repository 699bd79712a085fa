/*
 * Handles the server reply to an invite-code request shown in a bottom sheet, using views and
 * holders that the sheet's builder shares with it. A failed reply, or one whose code is not six
 * characters long or has no positive lifetime, goes to InviteCodeHelper.showFailure. A usable
 * reply stores the code and a local expiry deadline and shows one character per code view. It also
 * shows the absolute expiry in Beijing time and re-arms expiryRunnable to fire when the code
 * lapses.
 */
package app.profile;


import app.sheet.BottomSheetDialog;
import kotlin.jvm.internal.Ref;
import app.ui2.InviteCodeHelper;
import app.ui3.ListFactory;
import app.adapter.MediaTaskRunnable;
import app.upload.ResultCallback;
import app.upload.UploadResult;
import app.widget.ActionButton;

import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

public final class InviteCodeResponseHandler implements ResultCallback {
    /**
     * The sheet that owns these views; its showing flag decides whether a late reply is applied at
     * all.
     */
    public final BottomSheetDialog context;
    public final ActionButton submitButton;
    /**
     * Shared with the sheet's builder; set true only when the request failed and the sheet is not
     * read-only.
     */
    public final Ref.BooleanRef inviteState;
    public final boolean readOnly;
    public final Ref.ObjectRef codeHolder;
    /**
     * Holds an expiry deadline on the SystemClock.elapsedRealtime scale, in milliseconds.
     */
    public final Ref.LongRef expiryHolder;
    public final ArrayList codeViews;
    public final LinearLayout codeContainer;
    public final TextView expiryText;
    public final LinearLayout expiryHandlerView;
    public final MediaTaskRunnable expiryRunnable;

    public InviteCodeResponseHandler(BottomSheetDialog context, ActionButton submitButton, Ref.BooleanRef inviteState, boolean readOnly, Ref.ObjectRef codeHolder, Ref.LongRef expiryHolder, ArrayList codeViews, LinearLayout codeContainer, TextView expiryText, LinearLayout expiryHandlerView, MediaTaskRunnable expiryRunnable) {
        this.context = context;
        this.submitButton = submitButton;
        this.inviteState = inviteState;
        this.readOnly = readOnly;
        this.codeHolder = codeHolder;
        this.expiryHolder = expiryHolder;
        this.codeViews = codeViews;
        this.codeContainer = codeContainer;
        this.expiryText = expiryText;
        this.expiryHandlerView = expiryHandlerView;
        this.expiryRunnable = expiryRunnable;
    }

    @Override
    public final void onResult(UploadResult result) {
        // A reply that arrives after the sheet closed is ignored, and the button is left as it
        // was.
        if (!context.showing) {
            return;
        }
        submitButton.setEnabled(true);
        JSONObject json = (JSONObject) result.data;
        // For example, a failure with readOnly false sets this to true, while any success sets it
        // to false.
        this.inviteState.element = !result.isSuccess() && !this.readOnly;
        // A missing JSON body, or a missing key, becomes an empty code and zero times, which later
        // fails the length-6 test.
        String inviteCode = json != null ? json.optString("invite_code") : null;
        if (inviteCode == null) {
            inviteCode = "";
        }
        long expiresIn = json != null ? json.optLong("expires_in") : 0L;
        long expiresAt = json != null ? json.optLong("expires_at") : 0L;
        if (!result.isSuccess()) {
            String errorMessage = result.error;
            // The server's own error text is preferred, with a generic service-error message only
            // when it is null.
            InviteCodeHelper.showFailure(this.codeHolder, this.expiryHolder, this.codeContainer, this.expiryText, this.submitButton, errorMessage == null ? "服务异常，请稍后再试" : errorMessage);
            this.submitButton.setText("重试");
            return;
        }
        // Both tests must pass, so a six-character code with expires_in 0 still takes the failure
        // path below.
        if (inviteCode.length() == 6 && expiresIn > 0) {
            this.codeHolder.element = inviteCode;
            // expires_in is in seconds. For example, 604800 gives a deadline 604,800,000 ms after
            // the current elapsedRealtime, which is unaffected by wall-clock changes.
            this.expiryHolder.element = SystemClock.elapsedRealtime() + (expiresIn * 1000);
            int i = 0;
            for (Object codeView : this.codeViews) {
                int next = i + 1;
                // This guard can only trigger if the index overflowed past Integer.MAX_VALUE.
                if (i < 0) {
                    ListFactory.throwIndexOverflow();
                    throw null;
                }
                ((TextView) codeView).setText(String.valueOf(inviteCode.charAt(i)));
                i = next;
            }
            this.codeContainer.setVisibility(View.VISIBLE);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA);
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            // expires_at is Unix seconds, so it is scaled to milliseconds for Date. The formatter
            // pins the Asia/Shanghai zone, so the text matches its Beijing-time label on any
            // device.
            this.expiryText.setText("有效期至 " + simpleDateFormat.format(new Date(expiresAt * 1000)) + "（北京时间）");
            this.submitButton.setText("复制邀请码");
            View view = this.expiryHandlerView;
            MediaTaskRunnable runnable = this.expiryRunnable;
            // Any runnable still pending from an earlier code is cancelled first, so only the
            // newest deadline fires.
            view.removeCallbacks(runnable);
            view.postDelayed(runnable, expiresIn * 1000);
            return;
        }
        // Reached when the request succeeded but the code or lifetime was unusable; the help text
        // about the seven-day validity is shown instead of an error.
        InviteCodeHelper.showFailure(this.codeHolder, this.expiryHolder, this.codeContainer, this.expiryText, this.submitButton, "邀请码有效期为 7 天，到期后可重新获取。");
    }
}
