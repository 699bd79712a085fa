/*
 * Decides whether the device needs extra camera cropping. It reads a static model-to-API-range map
 * from the camera library by reflection and checks it against a Samsung device's model and API
 * level.
 */
package app.ui3;

import android.os.Build;
import android.util.Range;

import app.reflect.Internals;

import java.util.Locale;

public abstract class ExtraCroppingQuirkHelper {
		public static boolean shouldApplyExtraCropping() {

			// Non-Samsung devices return false without reading the reflected map.
			if (!(Build.MANUFACTURER.equalsIgnoreCase("Samsung") || Build.BRAND.equalsIgnoreCase(
					"Samsung"))) {
				return false;
			}

			// A listed model without an API range matches on every API level.
			if (((java.util.Map<String, Range<Integer>>) Internals.getStatic("androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk", "SAMSUNG_DISTORTION_MODELS_TO_API_LEVEL_MAP")).containsKey(Build.MODEL.toUpperCase(Locale.ROOT))) {
				Range<Integer> apiLevels = ((java.util.Map<String, Range<Integer>>) Internals.getStatic("androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk", "SAMSUNG_DISTORTION_MODELS_TO_API_LEVEL_MAP")).get(
						Build.MODEL.toUpperCase(Locale.ROOT));
				// For example, a model listed with range 21..23 returns true on API 22 and false
				// on API 24.
				return apiLevels == null || apiLevels.contains(Build.VERSION.SDK_INT);
			}

			return false;
		}
	}
