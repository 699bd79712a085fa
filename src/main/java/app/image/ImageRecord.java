/*
 * Holds an image's name and path, plus a mutable position field that starts at 0.
 */
package app.image;

import android.net.Uri;

public final class ImageRecord {

    public final String name;
    public final String path;
    public int position;

    public ImageRecord(Uri uri, String name, String path) {
        this.name = name;
        this.path = path;
    }
}
