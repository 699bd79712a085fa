/*
 * One click listener type for the password login screen, with the mode choosing the action. Mode 1
 * reads activity fields to decide: taps are ignored while a request is being sent, without the
 * CSRF flag a tap only asks for status, with a ticket it requests or submits a six-digit code, and
 * otherwise it checks the account form and posts a login. The status reply goes to a
 * PasswordLoginCallback in mode 0, and the verify_code and login replies go to one in mode 2.
 */
package app.auth;

import android.view.View;

import com.talverex.sailboat.Activity.PasswordLoginActivity;

import org.json.JSONObject;

/**
 * 密码登录页面的点击监听器。
 * 以 byte 区分：0=刷新验证码，1=登录流程分发，2=发送验证码，其他=关闭页面。
 */
public final class PasswordLoginClickListener implements View.OnClickListener {
    public final byte mode;
    public final PasswordLoginActivity activity;

    public PasswordLoginClickListener(PasswordLoginActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                activity.updateCaptcha();
                break;
            case 1:
                // 核心登录流程分发：根据当前状态决定动作
                if (activity.sending) break;
                // Until hasCsrfToken is set, a tap only requests the status and does nothing else.
                // The ticket and credentials are not looked at yet.
                if (!activity.hasCsrfToken) {
                    activity.post("status", new JSONObject(), new PasswordLoginCallback(activity, (byte) 0));
                } else if (!activity.ticket.isEmpty()) {
                    // 已有 ticket，判断是直接发验证码还是提交验证码
                    if (!activity.waitingForCode) {
                        // With a ticket but no code requested yet, a tap requests the code, just
                        // as mode 2 does.
                        activity.sendVerificationCode();
                    } else {
                        String code = activity.secondInput.getText().toString();
                        // Exactly six ASCII digits are accepted; 12345, 1234567 or a code with
                        // spaces shows a message and nothing is posted.
                        if (!code.matches("[0-9]{6}")) {
                            activity.showMessage("\u8bf7\u586b\u5199 6 \u4f4d\u77ed\u4fe1\u9a8c\u8bc1\u7801");
                        } else {
                            activity.post("verify_code", PasswordLoginActivity.buildParams("ticket", activity.ticket, "code", code),
                                    new PasswordLoginCallback(activity, (byte) 2));
                        }
                    }
                } else {
                    // 提交账号密码登录
                    if (activity.accountInput.getText().toString().trim().isEmpty()
                            || activity.passwordInput.getText().length() == 0) {
                        activity.showMessage("\u8bf7\u586b\u5199\u8d26\u53f7\u548c\u5bc6\u7801");
                    } else if (activity.captchaView.getVisibility() != View.VISIBLE || activity.isCaptchaReady()) {
                        // The account and captcha code are trimmed, but the password is sent
                        // exactly as typed.
                        activity.post("login", PasswordLoginActivity.buildParams("account", activity.accountInput.getText().toString().trim(),
                                        "password", activity.passwordInput.getText().toString(), "captcha_key", activity.captchaKey,
                                        "captcha_code", activity.captchaInput.getText().toString().trim()),
                                new PasswordLoginCallback(activity, (byte) 2));
                    }
                }
                break;
            case 2:
                activity.sendVerificationCode();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
