/*
 * Turns a packed ARGB colour int into a CSS rgba() string: red, green and blue print as 0–255
 * integers and alpha as a three-decimal fraction of 255.
 */
package app.ui3;

import android.graphics.Color;

import java.util.Locale;

public abstract class ColorStrings {
  // 格式化为 CSS rgba(...) 字符串
  public static String toRgbaString(int color) {
    Object[] args = new Object[4];
    args[0] = Color.red(color);
    args[1] = Color.green(color);
    args[2] = Color.blue(color);
    // Alpha is scaled to 0–1, so 255 prints as 1.000 and 128 as 0.502.
    args[3] = Color.alpha(color) / 255.0;
    kotlin.jvm.internal.StringCompanionObject formatFlag = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
    // Locale.US keeps the decimal separator a dot whatever the device locale, which CSS requires.
    return String.format(Locale.US, "rgba(%d,%d,%d,%.3f)", args);
  }
}
