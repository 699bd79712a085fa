package app.theme;

/**
 * The dp and bar-height helpers under the name their callers use: they are ColorUtils' own
 * (dpToPx, dipToPx, statusBarHeight, navigationBarHeight), inherited as static members.
 */
public final class Dimens extends ColorUtils {

    private Dimens() {
    }

    /** dp -> px, the same as dipToPx. */
    public static int dp(int dp) {
        return dipToPx(dp);
    }
}
