/*
 * Holds the four opaque RGB colors that AvatarView.setVerification chooses from for badge
 * backgrounds.
 */
package app.avatar;

import android.graphics.Color;

public abstract class BadgeColors {
    public static final int blue;
    public static final int green;
    public static final int orange;
    public static final int red;

    static {
        red = Color.rgb(254, 62, 41);
        blue = Color.rgb(51, 128, 252);
        green = Color.rgb(22, 163, 74);
        orange = Color.rgb(249, 115, 22);
    }
}
