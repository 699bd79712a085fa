package theme;

import app.theme.AccentColors;

/** The app's accent colour as set in the settings. */
public final class ThemeColors {
    private ThemeColors() {
    }

    public static int accent() {
        return AccentColors.getAccentColor();
    }
}
