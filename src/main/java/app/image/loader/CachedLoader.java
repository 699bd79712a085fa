/*
 * Loader bound to a shared LoaderCache, with its own kind byte fixed when built.
 */
package app.image.loader;

public final class CachedLoader implements Loader {

    public final LoaderCache cache;
    public final byte kind;

    public CachedLoader(LoaderCache cache, byte kind) {
        this.cache = cache;
        this.kind = kind;
    }
}
