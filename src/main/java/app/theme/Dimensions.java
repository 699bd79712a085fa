package app.theme;

/**
 * ColorUtils' dp helpers (dpToPx, dipToPx) under the name their callers use, inherited as
 * static members.
 */
public final class Dimensions extends ColorUtils {

    private Dimensions() {
    }
}
