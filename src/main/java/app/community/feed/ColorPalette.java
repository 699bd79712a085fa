/*
 * Holds three shared gray text colors as static ints, parsed once from hex strings when the class
 * loads.
 */
package app.community.feed;

import android.graphics.Color;

public abstract class ColorPalette {
    public static final int TEXT_DARK = Color.parseColor("#666666");
    public static final int TEXT_LIGHT = Color.parseColor("#999999");
    public static final int TEXT_MID = Color.parseColor("#77787C");
}
