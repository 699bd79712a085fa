package app.theme;

import app.items.Item;
import android.view.View;

/**
 * ColorUtils' view helpers (performHaptic, dipToPx, dpToPx) under the name their callers use,
 * inherited as static members.
 */
public final class UiUtils extends ColorUtils {

    private UiUtils() {
    }

    /** dp -> px, the same as dipToPx. */
    public static int dp(int dp) {
        return dipToPx(dp);
    }

    /**
     * The viewer's root when a motion photo starts playing: the same haptic tick as performHaptic
     * (skipped while the view is disabled or has haptic feedback off).
     */
    public static void onPlaybackStarted(View root) {
        performHaptic(root);
    }

    /** The Item of a job's request: the request itself when it is one, else an Item keyed by it. */
    public static Item resolveItem(Object source) {
        return source instanceof Item ? (Item) source : new Item(String.valueOf(source));
    }
}
