/*
 * Returns a package's version code as a long: the long version code on API 28 and later, the int
 * versionCode field on older releases.
 */
package app.ui3;

import android.content.pm.PackageInfo;
import android.os.Build;

import app.core.SdkCompat;

public abstract class PackageVersions {
   public static long versionCodeOf(PackageInfo info) {
      long versionCode;
      if(Build.VERSION.SDK_INT >= 28) {
         versionCode = SdkCompat.getLongVersionCode(info);
      } else {
         versionCode = (long)info.versionCode;
      }

      return versionCode;
   }
}
