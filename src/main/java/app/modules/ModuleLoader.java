package app.modules;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Installed versions of optional modules, which ship as separate packages.
 */
public final class ModuleLoader {

    private ModuleLoader() {
    }

    /**
     * The version code of the module's package, -1 when it is not installed. With
     * requireEnabled, a disabled package also gives -1.
     */
    public static int loadModuleVersion(Context context, String packageName, boolean requireEnabled) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            if (requireEnabled && info.applicationInfo != null && !info.applicationInfo.enabled) {
                return -1;
            }
            return Build.VERSION.SDK_INT >= 28 ? (int) info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }
}
