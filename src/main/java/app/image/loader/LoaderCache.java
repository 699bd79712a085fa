package app.image.loader;

import java.util.HashMap;

// Loaded entries kept by model, shared by the CachedLoaders made from it.
public final class LoaderCache {

    public final byte kind;
    public final HashMap<Object, Object> entries = new HashMap<>();

    public LoaderCache(byte kind) {
        this.kind = kind;
    }
}
