package app.callbacks;

import app.util.Callback;

/**
 * Add and remove are a pair: pass the same Callback to both.
 */
public interface TrimMemoryRegistry {
    void addOnTrimMemoryListener(Callback callback);

    void removeOnTrimMemoryListener(Callback callback);
}
