/*
 * Setters collect a content URI, flags and extras; build() then makes the ContentPayload from
 * them.
 */
package app.compat.core;

import android.net.Uri;
import android.os.Bundle;

public interface PayloadBuilder {

    void setContentUri(Uri uri);

    void setFlags(int flags);

    void setExtras(Bundle extras);

    ContentPayload build();
}
