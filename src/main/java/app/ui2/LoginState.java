package app.ui2;

/**
 * One numbered entry that ItemViews builds beside a button's layout params: an id (2 to 9) and
 * the payload all entries share. Not the login screen's state (app.login.state.LoginState); the
 * first commit gave both the same name.
 */
public final class LoginState {
    public final int id;
    public final Object payload;

    public LoginState(int id, Object payload) {
        this.id = id;
        this.payload = payload;
    }
}
