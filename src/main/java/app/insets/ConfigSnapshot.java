/*
 * Captures a view's pixel size, display density, the screen configuration's smallest width and
 * orientation, and the current window insets in final fields, then derives three tablet flags from
 * those values. WindowInsetsWatcher builds one of these on each posted update and compares it
 * field by field with the last one it delivered.
 */
package app.insets;

import androidx.core.graphics.Insets;

import app.ui3.OrientationUtils;
import app.ui3.ScreenUtils;

public final class ConfigSnapshot {
    public final int width;
    public final int height;
    public final float density;
    public final int smallestWidthDp;
    public final int orientation;
    public final boolean hasInsets;
    public final Insets insets;
    public final boolean tablet;
    public final boolean landscapeTablet;
    public final boolean largeScreen;

    public ConfigSnapshot(android.content.res.Configuration config, int width,
            int height, float density, Insets insets) {
        this.width = width;
        this.height = height;
        this.density = density;
        smallestWidthDp = config.smallestScreenWidthDp;
        orientation = config.orientation;
        tablet = ScreenUtils.isTabletWidth(smallestWidthDp);
        landscapeTablet = orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
                && ScreenUtils.isTabletWidth(config.smallestScreenWidthDp);
        // The check gets the size in dp, not pixels: for example, 1600 by 1000 px at density 2.0
        // is passed as 800 by 500.
        largeScreen = OrientationUtils.isLandscapeTablet(
                config,
                Math.round(width / density),
                Math.round(height / density));
        hasInsets = insets != null;
        // Null insets become Insets.NONE, so readers and the watcher's equals comparison never
        // have to test for null. hasInsets still records whether real insets were supplied.
        this.insets = hasInsets ? insets : Insets.NONE;
    }
}
