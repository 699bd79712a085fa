/*
 * Serves PrivacyActivity as its toggle, activity-result and item-pick listener. The toggle stores
 * the personalized-community flag in the activity's prefs. A successful account-deletion result
 * tears down the local session and then reloads policies. Picking a direct-message permission
 * updates the cached value and the footer first, then posts the new value to the chat endpoint,
 * with a handler that holds both the old and the new value.
 */
package app.listeners;


import app.content.ProfileCache;

import app.dispatch.ItemPickListener;

import okhttp3.OkHttpClient;

import okhttp3.Request;

import okhttp3.FormBody;

import app.notifications.TaskResultHandler;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.toggle.ToggleListener;

import app.session.AppSettings;

import okhttp3.Call;

import app.ui.settings.TruncatedTextRow;

import app.ui2.NotificationScheduler;

import app.upload.ApiClient;
import app.upload.ApiClient2;
import app.upload.ChatSocketClient;
import app.upload.ForumClient;

import android.content.Intent;

import com.talverex.sailboat.setting.PrivacyActivity;

public final class PrivacySettingsListener implements ToggleListener, ActivityResultCallback, ItemPickListener {
   public final PrivacyActivity activity;

   public PrivacySettingsListener(PrivacyActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onToggled(boolean personalized) {
      this.activity.prefs.edit().putBoolean("community_is_personalized", personalized).apply();
   }

   @Override
   public void onActivityResult(Object result) {
      ActivityResult launchResult = (ActivityResult)result;
      Intent data = launchResult.getData();
      // Only the OK result code -1 with data carrying account_deletion_submitted starts the
      // teardown; cancelled results or results without that extra change nothing.
      if (launchResult.getResultCode() == -1 && data != null && data.getBooleanExtra("account_deletion_submitted", false)) {
         AppSettings.clearSession();
         NotificationScheduler.cancelNotificationWork(this.activity);
         ChatSocketClient.getInstance().disconnect();
         ProfileCache.broadcastProfileRefresh(this.activity);
         // Policies reload only after the session, scheduled notification work and socket have
         // been cleared.
         this.activity.loadPolicies();
      }

   }

   @Override
   public void onItemPicked(String permission) {
      // Picking the value already cached does nothing, so no duplicate request is sent.
      if (!permission.equals(this.activity.cachedText)) {
         String previous = this.activity.cachedText;
         this.activity.cachedText = permission;
         TruncatedTextRow row = this.activity.footerItem;
         if (row != null) {
            row.setText(PrivacyActivity.classifyUrl(permission));
         }

         ForumClient client = ForumClient.getInstance();
         // The cache and footer already show the new value at this point; the handler is given
         // both the previous and the new permission.
         TaskResultHandler handler = new TaskResultHandler((Object) this.activity, previous, permission, (byte)8);
         ApiClient requester = ((ApiClient2)client.chatApi).client;
         // Example: " Followers " becomes followers and passes the check below; any value outside
         // the four is reported through the handler and no request is made.
         String normalized = permission.trim().toLowerCase();
         // 只接受服务端支持的私信权限取值。
         if (!"everyone".equals(normalized) && !"followers".equals(normalized) && !"following".equals(normalized) && !"nobody".equals(normalized)) {
            requester.deliverError(handler, "私信权限参数无效");
            return;
         }

         try {
            FormBody.Builder form = new FormBody.Builder();
            form.add("action", "set_privacy");
            form.add("permission", normalized);
            FormBody body = form.build();
            Request.Builder builder = new Request.Builder();
            builder.url("https://api.service.example/api/chat.php");
            builder.method("POST", body);
            Request request = new Request(builder);
            OkHttpClient httpClient = requester.client;
            // requestData runs the call and reports to the handler; an exception while building
            // the request goes to the same handler with its message.
            requester.requestData(httpClient.newCall(request), handler);
         } catch (Exception e) {
            requester.deliverError(handler, "设置私信权限失败: " + e.getMessage());
         }
      }

   }
}
