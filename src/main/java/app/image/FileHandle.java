/*
 * Holds a file's name and MIME type, plus a mutable int state field that starts at 0.
 */
package app.image;

import android.net.Uri;

public final class FileHandle {

    public final String name;
    public final String mimeType;
    public int state;

    public FileHandle(Uri uri, String name, String mimeType) {
        this.name = name;
        this.mimeType = mimeType;
    }
}
