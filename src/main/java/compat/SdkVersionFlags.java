/*
 * Declares NONE as 0. Loading the class also calls SdkExtensions.getExtensionVersion for four
 * extension numbers on API 30 and above.
 */
package compat;

import android.os.Build;

import android.os.ext.SdkExtensions;

public abstract class SdkVersionFlags {

    public static final int NONE;

    static {
        NONE = 0;

        // Queries extension versions on API 30 and above; the results are not kept.
        int version = Build.VERSION.SDK_INT;
        // SdkExtensions exists from API 30, so this guard keeps older devices from calling it.
        if (version >= 30) {
            SdkExtensions.getExtensionVersion(30);
        }

        if (version >= 30) {
            SdkExtensions.getExtensionVersion(31);
        }

        if (version >= 30) {
            SdkExtensions.getExtensionVersion(33);
        }

        if (version >= 30) {
            SdkExtensions.getExtensionVersion(1000000);
        }
    }
}
