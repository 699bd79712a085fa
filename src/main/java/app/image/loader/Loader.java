/*
 * Marker type with no methods; AssetLoader, CachedLoader and ContentLoader implement it.
 */
package app.image.loader;

public interface Loader {
}
