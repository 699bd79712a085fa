package app.ui3;

import android.os.Build;

import app.reflect.Internals;

import kotlin.text.StringsKt;

import java.util.Locale;
import java.util.Set;

public abstract class DeviceQuirks {

  /**
   * Returns true if this is a Samsung device whose model matches an entry of the quirk's Samsung model list.
   */
  public static boolean isSamsungDevice() {
    // Either manufacturer or brand may match, compared case-insensitively.
    if (Build.MANUFACTURER.equalsIgnoreCase("Samsung")
        || Build.BRAND.equalsIgnoreCase("Samsung")) {
      // Locale.ROOT keeps upper-casing independent of the device locale.
      String model = Build.MODEL.toUpperCase(Locale.ROOT);
      for (String listedModel : (Set<String>) Internals.getStatic("androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk", "SUPPORT_EXTRA_LEVEL_3_CONFIGURATIONS_SAMSUNG_MODELS")) {
        // Samsung models match a set entry as a prefix, while Google models must equal a set entry
        // exactly.
        if (StringsKt.startsWith(model, listedModel, false)) {
          return true;
        }
      }
    }

    return false;
  }

  /** Returns true if this is a Google device whose model is in the quirk's Google model list. */
  public static boolean isGoogleDevice() {
    if (Build.MANUFACTURER.equalsIgnoreCase("Google") || Build.BRAND.equalsIgnoreCase("Google")) {
      String model = Build.MODEL.toUpperCase(Locale.ROOT);
      // Set entries must therefore be upper-case model names.
      return ((Set<String>) Internals.getStatic("androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk", "SUPPORT_EXTRA_LEVEL_3_CONFIGURATIONS_GOOGLE_MODELS")).contains(model);
    }

    return false;
  }
}
