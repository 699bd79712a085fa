/*
 * Holds the ThemeSource read from the supplier's source field at construction.
 */
package app.ui3;

public final class ConfigHolder {
    public final ThemeSource config;

    public ConfigHolder(ThemeSupplier provider) {
        this.config = provider.source;
    }
}
