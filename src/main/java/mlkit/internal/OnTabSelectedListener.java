package mlkit.internal;

/**
 * The tab listener a component registry builds (DefaultCallbacks type 4) from the registered
 * ServiceKey; the key may be null when none is registered.
 */
public final class OnTabSelectedListener {
    public final ServiceKey key;

    public OnTabSelectedListener(Object key) {
        this.key = (ServiceKey) key;
    }
}
