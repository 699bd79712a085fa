package theme;

/**
 * A fresh value that the notification screen's value provider hands out for its kind; callers
 * keep it as given and read nothing from it.
 */
public final class ThemeStyle {
}
