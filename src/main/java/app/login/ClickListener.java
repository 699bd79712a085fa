/*
 * Dispatches clicks on the one-key login page by kind. Kind 0 moves the login state to step 6,
 * releases the auth helper and, if the activity is alive, saves guest-browsing state. Any other
 * kind restores the login UI.
 */
package app.login;

import app.login.state.LoginState;

public final class ClickListener implements android.view.View.OnClickListener {
    public final byte kind;
    public final OneKeyLoginPresenter target;

    public ClickListener(OneKeyLoginPresenter presenter, byte instance) {
        this.kind = instance;
        this.target = presenter;
    }

    @Override
    public void onClick(android.view.View view) {
        switch (kind) {
            case 0:
                OneKeyLoginPresenter self = target;
                LoginState loginState = self.loginState;
                // Clicks that arrive while step is already 6 return here, so the release runs
                // once.
                if (loginState.step == 6) return;
                loginState.step = 6;
                self.releaseAuthHelper();
                if (!self.isActivityAlive()) return;
                LoginView loginView = (LoginView) self.pageHost.target;
                loginView.navigator.saveGuestBrowsingState();
                break;
            default:
                OneKeyLoginPresenter presenter = target;
                presenter.restoreLoginUi();
                break;
        }
    }
}
