/*
 * DataSource naming an asset path within an AssetManager, together with a kind byte; all three
 * fields are fixed at construction.
 */
package app.image.source;

import android.content.res.AssetManager;

public final class AssetSource implements DataSource {

    public final AssetManager assets;
    public final String path;
    public final byte kind;

    public AssetSource(AssetManager assets, String path, byte kind) {
        this.assets = assets;
        this.path = path;
        this.kind = kind;
    }
}
