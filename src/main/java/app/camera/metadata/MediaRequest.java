package app.camera.metadata;

import android.net.Uri;

/** A request to load one piece of media, named by its uri. */
public final class MediaRequest {
    public final Uri uri;

    public MediaRequest(Uri uri) {
        this.uri = uri;
    }
}
