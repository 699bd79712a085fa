package app.callbacks;

import app.util.Callback;

/**
 * Add and remove are a pair: pass the same Callback to both.
 */
public interface ConfigurationChangeRegistry {
    void addOnConfigurationChangedListener(Callback callback);

    void removeOnConfigurationChangedListener(Callback callback);
}
