/*
 * Reads the package name, version and label details from an APK file. It first asks PackageManager
 * and returns that result if isValidPackageInfo accepts it. Otherwise it loads the archive's
 * resources through a hand-built ApplicationInfo and walks the binary manifest. The root manifest
 * tag and the application tag beneath it fill a new PackageInfo. Failures become IOExceptions
 * carrying user-facing messages, which sneakyThrow rethrows without a throws clause.
 */
package app.ui3;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;

import java.io.File;
import java.io.IOException;

public abstract class PackageArchiveUtil {
   public static PackageInfo getPackageArchiveInfo(PackageManager pm, File apkFile) {
      try {
         PackageInfo pkgInfo = null;

         try {
            // Parser failures thrown as RuntimeException are ignored so the manifest fallback
            // still runs.
            pkgInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
         } catch (RuntimeException ignored) {
         }

         if (isValidPackageInfo(pkgInfo)) {
            return pkgInfo;
         }

         // Fall back to reading the manifest straight from the archive.
         ApplicationInfo appInfo = new ApplicationInfo();
         // A placeholder name, replaced by the manifest's package attribute once the root tag is
         // read.
         appInfo.packageName = "com.example.archive.preview";
         appInfo.sourceDir = apkFile.getAbsolutePath();
         appInfo.publicSourceDir = appInfo.sourceDir;

         try {
            Resources resources = pm.getResourcesForApplication(appInfo);

            try (XmlResourceParser parser = resources.getAssets().openXmlResourceParser("AndroidManifest.xml")) {
               PackageInfo parsedInfo = new PackageInfo();

               while (true) {
                  int event = parser.next();
                  // 1 = END_DOCUMENT, 2 = START_TAG
                  if (event != 1) {
                     if (event != 2) {
                        continue;
                     }

                     // Depth 1 is the root tag, which must be named manifest.
                     if (parser.getDepth() == 1) {
                        if (!"manifest".equals(parser.getName())) {
                           throw new IOException("安装包清单无效");
                        }

                        String split = parser.getAttributeValue(null, "split");
                        // A non-empty split attribute marks a split APK, which is refused.
                        if (split != null && !split.isEmpty()) {
                           throw new IOException("请选择完整 APK，不支持单独的分拆安装包");
                        }

                        parsedInfo.packageName = parser.getAttributeValue(null, "package");
                        int versionNameRes = parser.getAttributeResourceValue(
                           "http://schemas.android.com/apk/res/android", "versionName", 0
                        );
                        String versionName;
                        // versionName may be a string resource or a literal; a resource id of 0
                        // means it is a literal.
                        if (versionNameRes == 0) {
                           versionName = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "versionName");
                        } else {
                           versionName = resources.getString(versionNameRes);
                        }

                        parsedInfo.versionName = versionName;
                        int versionCode = parser.getAttributeIntValue("http://schemas.android.com/apk/res/android", "versionCode", 0);
                        int versionCodeMajor = parser.getAttributeIntValue("http://schemas.android.com/apk/res/android", "versionCodeMajor", 0);
                        if (Build.VERSION.SDK_INT >= 28) {
                           // The unsigned versionCode fills the low 32 bits and versionCodeMajor
                           // the high 32. Example: code 5 with major 1 gives 4294967301.
                           parsedInfo.setLongVersionCode(versionCode & 4294967295L | ((long)versionCodeMajor & 4294967295L) << 32);
                        } else {
                           parsedInfo.versionCode = versionCode;
                        }

                        appInfo.packageName = parsedInfo.packageName;
                        continue;
                     }

                     // Only an application tag directly under the root (depth 2) supplies the
                     // label and icon.
                     if (parser.getDepth() != 2 || !"application".equals(parser.getName())) {
                        continue;
                     }

                     appInfo.labelRes = parser.getAttributeResourceValue(
                        "http://schemas.android.com/apk/res/android", "label", 0
                     );
                     // Without a label resource, the literal label text is kept instead.
                     if (appInfo.labelRes == 0) {
                        appInfo.nonLocalizedLabel = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "label");
                     }

                     appInfo.icon = parser.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "icon", 0);
                     parsedInfo.applicationInfo = appInfo;
                  }

                  // Reached at end of document: a valid name and version are required, and an
                  // application tag must have been seen.
                  if (!isValidPackageInfo(parsedInfo) || parsedInfo.applicationInfo == null) {
                     throw new IOException("安装包缺少有效包名或版本信息");
                  }

                  break;
               }

               return parsedInfo;
            }
         } catch (IOException e) {
            // IOExceptions with their own message pass through unchanged; any other failure is
            // wrapped.
            throw e;
         } catch (Exception e) {
            throw new IOException("无法识别安装包，请选择完整 APK 文件", e);
         }
      } catch (Throwable thrown) {
         // Rethrows every failure, including checked IOExceptions, unchanged to the caller.
         throw sneakyThrow(thrown);
      }
   }

   public static boolean isValidPackageInfo(PackageInfo info) {
      if (info != null && info.packageName != null && !info.packageName.trim().isEmpty()) {
         // A package is valid only with a non-blank name, a non-blank versionName and a positive
         // version code, read as the long code on API 28 and later.
         return info.versionName == null || info.versionName.trim().isEmpty() ? false : (Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : (long)info.versionCode) > 0L;
      } else {
         return false;
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
      // return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
