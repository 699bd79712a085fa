/*
 * Handles clicks on the notification settings screen, dispatching on a mode byte fixed at
 * construction. Mode 1 checks whether the app is exempt from battery optimizations and, if it is
 * not, asks the system to exempt it; every other mode opens the channel settings through the
 * activity.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.PowerManager;
import android.view.View;
import android.widget.Toast;

import com.talverex.sailboat.setting.NotificationSettingsActivity;

public final class NotificationClickListener implements View.OnClickListener {
   public final byte mode;
   public final NotificationSettingsActivity activity;

   // 这是逻辑分发常量，不是尺寸或颜色。
   public NotificationClickListener(NotificationSettingsActivity activity, byte mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Any mode other than 1 falls through to openChannelSettings, so mode 0 and unknown values
      // behave the same.
      switch (this.mode) {
         case 0:
            this.activity.openChannelSettings();
            break;
         case 1:
            PowerManager powerManager = (PowerManager)this.activity.getSystemService(PowerManager.class);
            // A null PowerManager counts as not exempt, so the request is still attempted; the
            // toast duration 0 is the short length.
            if (powerManager != null && powerManager.isIgnoringBatteryOptimizations(this.activity.getPackageName())) {
               Toast.makeText(this.activity, "系统已允许后台运行", 0).show();
            } else {
               try {
                  // The package: URI names this app as the one to exempt.
                  Intent intent = (new Intent("android.settings.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS")).setData(Uri.parse("package:" + this.activity.getPackageName()));
                  this.activity.startActivity(intent);
               } catch (Exception e) {
                  // 无法直接请求时，退回到系统的电池优化列表。
                  this.activity.startActivity(new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS"));
               }
            }
            break;
         default:
            this.activity.openChannelSettings();
      }

   }
}
