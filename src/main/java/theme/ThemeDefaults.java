package theme;

/**
 * The one shared default that the notification screen's value provider hands out for its kind.
 */
public final class ThemeDefaults {
    public static final ThemeDefaults DEFAULT = new ThemeDefaults();

    private ThemeDefaults() {
    }
}
