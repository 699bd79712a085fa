/*
 * Dispatches clicks on the privacy screen by action byte. Actions 0 to 3 each flip one of the
 * activity's four switches. Action 4 either reinitializes the switches or calls checkUpdate with
 * true, depending on the consented flag. Any other action starts account deletion, which needs a
 * stored token. Without a token it shows a toast and redirects to login; with one it opens the
 * in-app web view on a deletion page carrying the encoded token, launched through the activity's
 * permissionLauncher rather than startActivity.
 */
package app.listeners;

import app.session.AppSettings;
import app.session.SessionUtils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.talverex.sailboat.setting.PrivacyActivity;
import com.talverex.ui.web.view.browser.WebViewActivity;

public final class PrivacyClickListener implements View.OnClickListener {
    public final byte action;
    public final PrivacyActivity activity;

    public PrivacyClickListener(PrivacyActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        PrivacyActivity activity = this.activity;
        switch (action) {
            case 0: {
                int DEFAULT_MODE = PrivacyActivity.DEFAULT_MODE;
                activity.policySwitch.toggle();
                return;
            }
            case 1: {
                int DEFAULT_MODE = PrivacyActivity.DEFAULT_MODE;
                activity.termsSwitch.toggle();
                return;
            }
            case 2: {
                int DEFAULT_MODE = PrivacyActivity.DEFAULT_MODE;
                activity.accountSwitch.toggle();
                return;
            }
            case 3: {
                int DEFAULT_MODE = PrivacyActivity.DEFAULT_MODE;
                activity.trackingSwitch.toggle();
                return;
            }
            case 4: {
                int DEFAULT_MODE = PrivacyActivity.DEFAULT_MODE;
                if (activity.consented) {
                    activity.initSwitches();
                } else {
                    activity.checkUpdate(true);
                }
                return;
            }
            default: {
                int DEFAULT_MODE = PrivacyActivity.DEFAULT_MODE;
                String token = AppSettings.getToken();
                if (TextUtils.isEmpty(token)) {
                    Toast.makeText(activity, "请先登录账号", Toast.LENGTH_SHORT).show();
                    SessionUtils.redirectToLogin(activity);
                } else {
                    // Uri.encode escapes the token, so characters such as & or = cannot break the
                    // query string.
                    String url = "https://accounts.example/web/account_deletion/index.php?token=" + Uri.encode(token);
                    Intent intent = new Intent(activity, WebViewActivity.class);
                    intent.putExtra("tablet_rotation", true);
                    intent.putExtra("url", url);
                    intent.putExtra("account_deletion_flow", true);
                    activity.permissionLauncher.launch(intent);
                }
                return;
            }
        }
    }
}
