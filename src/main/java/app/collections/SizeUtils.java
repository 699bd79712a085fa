package app.collections;

import android.content.Context;

import app.theme.ColorUtils;

/**
 * Sizes in pixels: dp to px, and the height a view of a given width takes at an aspect ratio
 * (width / height, as the video player reports it).
 */
public final class SizeUtils {
    private SizeUtils() {
    }

    /** dp -> px */
    public static int dp2px(int dp) {
        return ColorUtils.dipToPx(dp);
    }

    /** Height for width at ratio (width / height); 1280 wide at 16:9 gives 720. */
    public static int computeHeight(Context context, int width, float ratio) {
        return Math.round(width / ratio);
    }
}
