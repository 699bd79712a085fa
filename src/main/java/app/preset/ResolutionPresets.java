/*
 * Provides shared android.util.Size constants and an area helper that multiplies width by height,
 * so area(HD720) = 1280 × 720 = 921600. The class is abstract and has only static members.
 */
package app.preset;

import android.util.Size;

public abstract class ResolutionPresets {

    public static final Size ZERO = new Size(0, 0);

    public static final Size VGA = new Size(640, 480);
    public static final Size SD480 = new Size(720, 480);
    public static final Size HD720 = new Size(1280, 720);
    public static final Size FULL_HD = new Size(1920, 1080);
    public static final Size ANAMORPHIC_1080 = new Size(1920, 1440);

    static {
        new Size(320, 240);
        new Size(2560, 1440);
        new Size(3840, 2160);
    }

    public static int area(final Size size) {
        return size.getWidth() * size.getHeight();
    }
}
