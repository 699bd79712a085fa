/*
 * Builds the DataSource that an image is read from, given its Uri.
 */
package app.image.loader;

import android.net.Uri;

import app.image.source.DataSource;

public interface UriSourceFactory {

    DataSource createUriSource(Uri uri);
}
