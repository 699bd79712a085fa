/*
 * Caches feature lookups in public static Boolean fields, where null means not yet queried.
 */
package app.ui3;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** 判断设备是否带 cn.google 特性且系统不低于 Android 11，同时缓存是否为手表 */
public abstract class WearChecks {
    public static Boolean cachedWatch = null;
    public static Boolean cachedCnGoogle = null;
    public static Boolean cachedWatchFlag = null;
    public static Boolean cachedGoogleFlag = null;
    public static boolean isWearGoogle(Context ctx) {
		PackageManager packageManager = ctx.getPackageManager();
		if (cachedWatch == null) {
			cachedWatch = packageManager.hasSystemFeature("android.hardware.type.watch");
		}
		// Read once into a local so the value tested and stored is the same one.
		Boolean cnGoogle = cachedCnGoogle;
		if (cnGoogle == null) {
			cnGoogle = ctx.getPackageManager().hasSystemFeature("cn.google");
			cachedCnGoogle = cnGoogle;
		}
		// Only the SDK level is checked on every call; the feature answer comes from the cache
		// after the first call.
		return cnGoogle && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
	}
}
