/*
 * Routes clicks on the app management screen by the byte passed at construction. Code 0 opens the
 * editor with a null argument, code 1 asks for a list refresh, and any other value opens a fixed
 * web page in WebViewActivity with tablet rotation enabled.
 */
package app.appversions;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.talverex.sailboat.Activity.community.apps.AppManagementActivity;
import com.talverex.ui.web.view.browser.WebViewActivity;

import app.text.StringUtils;
import app.ui.ThemeStyler;

public final class AppManagementClickListener implements View.OnClickListener {

    public final byte action;
    public final AppManagementActivity activity;

    public AppManagementClickListener(AppManagementActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        AppManagementActivity activity = this.activity;
        switch (action) {
            case 0:
                int enabledFlag = AppManagementActivity.ENABLED_FLAG;
                activity.openEditor(null);
                return;
            case 1:
                // A click is ignored while a refresh is already running. Otherwise requestRefresh
                // is told whether the app list is currently empty.
                if (!activity.refreshing) {
                    activity.requestRefresh(activity.appList.isEmpty());
                    return;
                }
                return;
            default:
                // The web activity is started from the loader's context, and a null loader ends
                // the click with an exception.
                ThemeStyler ui = activity.appLoader;
                if (ui == null) {
                    StringUtils.fail("ui");
                    throw null;
                }
                Context context = (Context) ui.context;
                Intent intent = new Intent(context, WebViewActivity.class)
                        .putExtra("url", "https://portal.example/web/app_platform_agreement/")
                        .putExtra("tablet_rotation", true);
                context.startActivity(intent);
        }
    }
}
