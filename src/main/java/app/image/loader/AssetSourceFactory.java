/*
 * Builds a DataSource that reads the given path through an AssetManager.
 */
package app.image.loader;

import android.content.res.AssetManager;

import app.image.source.DataSource;

public interface AssetSourceFactory {

    DataSource createAssetSource(AssetManager assetManager, String path);
}
