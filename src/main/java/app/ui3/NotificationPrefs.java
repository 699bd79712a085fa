/*
 * Opens the notification settings preferences file in private mode (0).
 */
package app.ui3;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class NotificationPrefs {
		public static SharedPreferences notificationPreferences(Context context) {
			return context.getSharedPreferences("notification_settings", 0);
		}
	}
