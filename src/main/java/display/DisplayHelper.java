package display;

import android.content.res.Resources;

/**
 * Display facts read without a Context.
 */
public final class DisplayHelper {

    private DisplayHelper() {
    }

    /** The current orientation of the display, Configuration.ORIENTATION_PORTRAIT or _LANDSCAPE. */
    public static int orientation() {
        return Resources.getSystem().getConfiguration().orientation;
    }
}
