/*
 * Holds a fixed kind byte and a mutable one-click login step.
 */
package app.login.state;

public class LoginState {
    public final byte kind;
    /** 一键登录所处阶段，见 OneKeyLoginPresenter；6 表示已停止 */
    public int step;

    public LoginState(byte kind) {
        this.kind = kind;
    }
}
