package app.actions;

import app.appversions.AppUpdateView;
import app.appversions.UpdateChecker;
import app.session.SessionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Button action of the update page (kind 8, "启用更新检查"): signed out it opens the login; signed
 * in it turns the update check on (which starts a check) and shows the page for it.
 */
public final class ActionDispatcher implements Function0 {

    public final Object target;
    public final byte kind;

    public ActionDispatcher(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        AppUpdateView view = (AppUpdateView) this.target;
        if (!SessionUtils.isLoggedIn()) {
            SessionUtils.redirectToLogin(view.activity);
            return Unit.INSTANCE;
        }
        UpdateChecker.setConsent(view.activity, true);
        view.updateViews();
        return Unit.INSTANCE;
    }
}
