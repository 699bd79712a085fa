/*
 * Immutable pair of account and password strings, both set only by the constructor.
 */
package app.login;

/**
 * 密码登录页最近一次提交的账号与密码，PasswordLoginActivity.post 发出 login 请求时记下。
 */
public final class PasswordLoginModel {
    public final String account;
    public final String password;

    public PasswordLoginModel(String account, String password) {
        this.account = account;
        this.password = password;
    }
}
