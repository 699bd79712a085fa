/*
 * Immutable loader holding an asset manager, the factory that turns an asset path into a
 * DataSource, and a kind byte.
 */
package app.image.loader;

import android.content.res.AssetManager;

public final class AssetLoader implements Loader {

    public final AssetManager assets;
    public final AssetSourceFactory factory;
    public final byte kind;

    public AssetLoader(AssetManager assets, AssetSourceFactory factory, byte kind) {
        this.assets = assets;
        this.factory = factory;
        this.kind = kind;
    }
}
