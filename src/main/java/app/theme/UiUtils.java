package app.theme;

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

    /** A live photo started playing: the same light haptic tick as performHaptic. */
    public static void onPlaybackStarted(android.view.View v) {
        performHaptic(v);
    }
}
