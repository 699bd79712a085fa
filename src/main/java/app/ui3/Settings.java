package app.ui3;

/**
 * The detector settings a SettingsHolder record was made with. Compared by identity.
 */
public final class Settings {
}
