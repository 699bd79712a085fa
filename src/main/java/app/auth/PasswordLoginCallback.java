/*
 * Holds a password-login activity and a mode number and is passed along with its requests; it
 * declares no methods or interfaces of its own.
 */
package app.auth;

import com.talverex.sailboat.Activity.PasswordLoginActivity;

/**
 * 密码登录页面的接口回调处理器。
 * 以 byte 区分不同接口的响应：0=状态检查，2=验证码校验与登录。
 */
public final class PasswordLoginCallback {
    public final byte mode;
    public final PasswordLoginActivity activity;

    public PasswordLoginCallback(PasswordLoginActivity activity, byte mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
