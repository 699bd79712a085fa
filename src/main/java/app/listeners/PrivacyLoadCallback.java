/*
 * Receives the results of the privacy screen's two loads and writes them back into
 * PrivacyActivity. Mode 0 handles the direct-message permission: it clears the fetching flag,
 * caches the permission, updates the footer row and, if a refresh was pending, rebuilds the
 * switches once. Any other mode applies the profile privacy config, and in both outcomes makes the
 * rows visible, with a toast on failure.
 */
package app.listeners;

import app.ui.settings.TruncatedTextRow;

import app.upload.ResultCallback;
import app.upload.UploadResult;

import android.widget.Toast;

import com.talverex.sailboat.setting.PrivacyActivity;

import org.json.JSONObject;

public final class PrivacyLoadCallback implements ResultCallback {
   public final byte mode;
   public final PrivacyActivity activity;

   // 这是逻辑分发常量，不是尺寸或颜色。
   public PrivacyLoadCallback(PrivacyActivity activity, byte mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onResult(UploadResult result) {
      switch (this.mode) {
         case 0:
            this.activity.fetching = false;
            if (result.isSuccess() && result.data != null) {
               // A missing permission key falls back to everyone; the cached value is what
               // PrivacySettingsListener compares later picks against.
               String permission = this.activity.cachedText = ((JSONObject)result.data).optString("permission", "everyone");
               this.activity.consented = true;
               TruncatedTextRow row = this.activity.footerItem;
               if (row != null) {
                  row.setText(PrivacyActivity.classifyUrl(permission));
               }

               if (this.activity.needRefresh) {
                  this.activity.needRefresh = false;
                  this.activity.initSwitches();
               }
            } else {
               // Failure also clears needRefresh, so a pending switch rebuild is dropped rather
               // than retried on the next load.
               this.activity.needRefresh = false;
               PrivacyActivity host = this.activity;
               String message = result.error;
               if (message == null) {
                  message = "私信权限加载失败";
               }

               Toast.makeText(host, message, 0).show();
            }
            break;
         default:
            if (result.isSuccess() && result.data != null) {
               this.activity.applyRemoteConfig((JSONObject)result.data);
               this.activity.setRowsVisible(true);
            } else {
               this.activity.setRowsVisible(true);
               PrivacyActivity host = this.activity;
               String message = result.error;
               if (message == null) {
                  message = "主页隐私设置加载失败";
               }

               Toast.makeText(host, message, 0).show();
            }
      }

   }
}
