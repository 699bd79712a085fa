package app.actions;

import android.content.Intent;

import app.appversions.AppDetailView;
import app.session.SessionUtils;

import com.talverex.sailboat.Activity.community.apps.AppEditorActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Button action of the app detail page (kind 7, "上传新版本"): after the login check it opens the
 * app editor for this app, with its id and its JSON as app_id and app_data.
 */
public final class ButtonActionListener implements Function0 {

    public final Object target;
    public final byte kind;

    public ButtonActionListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        AppDetailView view = (AppDetailView) this.target;
        if (SessionUtils.requireLogin(view.activity)) {
            view.activity.startActivity(new Intent(view.activity, AppEditorActivity.class)
                    .putExtra("app_id", view.appInfo.optLong("id"))
                    .putExtra("app_data", view.appInfo.toString()));
        }
        return Unit.INSTANCE;
    }
}
