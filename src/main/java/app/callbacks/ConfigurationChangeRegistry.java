/*
 * Declares add and remove methods for a Function1 configuration-change listener.
 */
package app.callbacks;

import app.util.Callback;
import kotlin.jvm.functions.Function1;

public interface ConfigurationChangeRegistry {
    void addOnConfigurationChangedListener(Function1 callback);

    void removeOnConfigurationChangedListener(Function1 callback);
}
