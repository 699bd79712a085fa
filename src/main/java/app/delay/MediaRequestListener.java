package app.delay;

import android.net.Uri;

/** Told to load the media at a uri once a request for it arrives. */
public interface MediaRequestListener {
    void load(Uri uri);
}
