/*
 * Detects a Unisoc chipset from Build fields: the SoC maker on API 31 and up, otherwise substrings
 * of the hardware name, with an extra Itel manufacturer or brand check.
 */
package app.ui3;

import android.os.Build;

import java.util.Locale;

import app.text.TextMatcher;

public abstract class DeviceChecks {

	public static boolean isUnisocChip() {
		// SOC_MANUFACTURER exists only from API 31, so the SDK test short-circuits before it is
		// read; a "Spreadtrum" match returns true at once.
		if (Build.VERSION.SDK_INT < 31 || !"Spreadtrum".equalsIgnoreCase(Build.SOC_MANUFACTURER)) {
			String hardware = Build.HARDWARE;
			Locale locale = Locale.ROOT;
			String lowerCase1 = hardware.toLowerCase(locale);
			if (!TextMatcher.contains(lowerCase1, "ums", false)) {
				if (matchesManufacturerOrBrand("Itel")) {
					String lowerCase3 = hardware.toLowerCase(locale);
					if (TextMatcher.contains(lowerCase3, "sp", false)) {
						return true;
					}
				}
				return false;
			}
		}
		return true;
	}

	public static boolean matchesManufacturerOrBrand(String manufacturerOrBrand) {
		String manufacturer = Build.MANUFACTURER;
		if (!manufacturer.equalsIgnoreCase(manufacturerOrBrand)) {
			String brand = Build.BRAND;
			if (!brand.equalsIgnoreCase(manufacturerOrBrand)) {
				return false;
			}
		}
		return true;
	}
}
