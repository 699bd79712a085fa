package store;

import java.util.HashMap;

/**
 * Values kept across recompositions while the store is installed. enter() installs it; a
 * disposed store holds nothing and is not installed again.
 */
public final class ManagedValuesStore {
    public final HashMap values = new HashMap();
    public boolean entered;
    public boolean disposed;
    public boolean retaining;

    public void enter() {
        retaining = true;
    }
}
