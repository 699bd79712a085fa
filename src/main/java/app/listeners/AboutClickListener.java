/*
 * Handles clicks on the about screen, and the kind byte picks the action. Kind 0 shows a
 * confirmation dialog for withdrawing agreement consent. Kind 1 opens a group card in one of two
 * external chat apps. Any other kind performs the withdrawal. The dialog from kind 0 uses a new
 * listener of kind 2 as its positive action, so the withdrawal runs only after the user confirms
 * it. The withdrawal clears the stored accounts, then the consent keys, then the session and
 * background work, and finally restarts the main activity in a fresh task.
 */
package app.listeners;

import app.chat2.AccountStore;
import app.content.ProfileCache;
import app.session.AppSettings;
import app.sheet.ConfirmDialog;
import app.upload.ChatSocketClient;
import app.ui2.NotificationScheduler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.talverex.sailboat.MainActivity;
import com.talverex.sailboat.materialColor;
import com.talverex.sailboat.setting.AboutApp;

import java.util.Collections;

public final class AboutClickListener implements android.view.View.OnClickListener {
    public final AboutApp activity;
    /**
     * Selects the branch in onClick. Every value other than 0 and 1 falls to the withdrawal
     * branch.
     */
    public final byte kind;

    public AboutClickListener(AboutApp activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                final ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.title = "撤回用户协议同意";
                dialog.message = "撤回后将退出本机登录的全部账号，下次进入时，必须重新阅读并同意用户协议后才能继续使用。";
                dialog.positiveText = "确认撤回";
                // Kind 2 reaches the default branch, so pressing the positive button runs the
                // withdrawal below.
                dialog.positiveListener = new AboutClickListener(activity, (byte) 2);
                dialog.negativeText = "取消";
                dialog.negativeListener = null;
                dialog.show();
                return;
            case 1:
                Intent qqIntent =
                    new Intent("android.intent.action.VIEW", Uri.parse("mqqapi://card/show_pslcard?src_type=internal&version=1&uin=123456789&card_type=group&source=qrcode"))
                        .setPackage("com.tencent.mobileqq");
                Intent timIntent =
                    new Intent("android.intent.action.VIEW", Uri.parse("timmqqapi://card/show_pslcard?src_type=internal&version=1&uin=123456789&card_type=group&source=qrcode"))
                        .setPackage("com.tencent.tim");
                // resolveActivity checks each package-pinned intent against the installed apps, so
                // the branches below know which of the two targets exists.
                boolean hasQq = qqIntent.resolveActivity(activity.getPackageManager()) != null;
                boolean hasTim = timIntent.resolveActivity(activity.getPackageManager()) != null;
                try {
                    if (hasQq && hasTim) {
                        // With both apps installed, the chooser lists the first intent, and
                        // INITIAL_INTENTS adds the second as an extra choice.
                        Intent chooser = Intent.createChooser(qqIntent, "选择 QQ 或 TIM");
                        chooser.putExtra("android.intent.extra.INITIAL_INTENTS", new Intent[] { timIntent });
                        activity.startActivity(chooser);
                    } else if (hasQq) {
                        activity.startActivity(qqIntent);
                    } else if (hasTim) {
                        activity.startActivity(timIntent);
                    } else {
                        Toast.makeText(activity, "无法打开群，请在 QQ 或 TIM 中搜索群号 123456789", Toast.LENGTH_LONG).show();
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "无法打开群，请在 QQ 或 TIM 中搜索群号 123456789", Toast.LENGTH_LONG).show();
                }
                return;
            default:
                boolean accountsCleared;
                // Locking on the AccountStore class makes saving the empty list and removing the
                // preference key one step, relative to other code that synchronizes on the same
                // class.
                synchronized (AccountStore.class) {
                    accountsCleared = AccountStore.persistAccounts(Collections.emptyList());
                    // The preference key is removed only after the empty list was saved, so a
                    // failed save leaves both stores untouched.
                    if (accountsCleared) {
                        materialColor.getAppContext()
                            .getSharedPreferences("user", Context.MODE_PRIVATE)
                            .edit()
                            .remove("accounts_json")
                            .apply();
                    }
                }
                // Stops before touching consent, so a failed logout never leaves consent withdrawn
                // while accounts remain.
                if (!accountsCleared) {
                    Toast.makeText(activity, "全部账号退出失败，请重试", Toast.LENGTH_LONG).show();
                    return;
                }
                // 清除协议同意记录，下次进入时需重新同意
                if (!activity.getSharedPreferences("protocol", Context.MODE_PRIVATE)
                    .edit()
                    .remove("UserConsent_Protocol_260615")
                    .remove("UserAgreement_Notified_Version")
                    .remove("UserAgreement_Accepted_Version")
                    .remove("UserAgreement_Recorded_At")
                    .remove("UserAgreement_Initial_Consent_Pending_Sync")
                    .commit()) {
                    Toast.makeText(activity, "协议同意状态撤回失败，请重试", Toast.LENGTH_LONG).show();
                    return;
                }
                // Reached only after both stores are cleared. It drops the session, disconnects
                // the socket, cancels scheduled notification work and broadcasts a profile
                // refresh.
                AppSettings.clearSession();
                ChatSocketClient.getInstance().disconnect();
                NotificationScheduler.cancelNotificationWork(activity);
                ProfileCache.broadcastProfileRefresh(activity);
                // CLEAR_TASK together with NEW_TASK starts MainActivity as the root of a new task.
                // finishAffinity then closes the activities that remain in this one.
                activity.startActivity(
                    new Intent(activity, MainActivity.class).addFlags(
                        Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                activity.finishAffinity();
                return;
        }
    }
}
