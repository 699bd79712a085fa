/*
 * Detects one specific Samsung device model from the build properties.
 */
package app.ui3;

import android.os.Build;

import app.strings.Numbers;

public abstract class DeviceCompat
{
    public static boolean isAffectedSamsung()
    {
        String str = Build.MANUFACTURER;
        // Either the manufacturer or the brand matching Samsung, in any letter case, is enough;
        // the device code must then also match through Numbers.same.
        if (!str.equalsIgnoreCase("Samsung"))
        {
            String str2 = Build.BRAND;
            if (!str2.equalsIgnoreCase("Samsung"))
            {
                return false;
            }
        }
        return Numbers.same(Build.DEVICE, "m55xq");
    }
}
