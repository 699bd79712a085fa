package app.account;

import app.session.AppSettings;

import kotlin.jvm.functions.Function0;

/**
 * Lazy initializer for the signed-in user's id, as NewUserProfileDialog keys its setup flags
 * under it. The id is read when the value is first asked for, not when the supplier is made.
 */
public final class UserIdSupplier implements Function0 {
    public final byte kind;

    public UserIdSupplier(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return AppSettings.getUserId();
    }
}
