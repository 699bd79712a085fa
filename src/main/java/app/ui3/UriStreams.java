package app.ui3;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a picked file as a stream through its file descriptor, so large files (packages) are read
 * as they are stored. Null when the provider gives no descriptor.
 */
public final class UriStreams {

    private UriStreams() {
    }

    public static InputStream openStream(ContentResolver resolver, Uri uri) throws IOException {
        AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r");
        return fd == null ? null : fd.createInputStream();
    }
}
