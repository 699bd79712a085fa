package app.providers;

import mlkit.internal.LoginPage;

/** Hands out the LoginPage the registry held when this provider was built. */
public final class LoginPageProvider {
    public final LoginPage page;

    public LoginPageProvider(LoginPage page) {
        this.page = page;
    }
}
