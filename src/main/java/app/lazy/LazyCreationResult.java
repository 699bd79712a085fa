package app.lazy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * A value made on the first getValue() and kept: the initializer runs once, under the lock, and is
 * dropped afterwards. UseCaseCameraConfig holds the camera graph's config this way.
 */
public final class LazyCreationResult implements Lazy {
    private static final Object UNSET = new Object();

    private Function0 initializer;
    private volatile Object value = UNSET;

    public LazyCreationResult(Function0 initializer) {
        this.initializer = initializer;
    }

    @Override
    public Object getValue() {
        Object result = value;
        if (result == UNSET) {
            synchronized (this) {
                result = value;
                if (result == UNSET) {
                    result = initializer.invoke();
                    value = result;
                    initializer = null;
                }
            }
        }
        return result;
    }

    @Override
    public boolean isInitialized() {
        return value != UNSET;
    }

    @Override
    public String toString() {
        return isInitialized() ? String.valueOf(value) : "Lazy value not initialized yet.";
    }
}
