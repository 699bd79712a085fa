/*
 * DataSource naming a content Uri and the ContentResolver that would open it, together with a kind
 * byte; all of them are fixed when it is built.
 */
package app.image.source;

import android.content.ContentResolver;
import android.net.Uri;

public final class ContentSource implements DataSource {

    public final ContentResolver resolver;
    public final Uri uri;
    public final byte kind;

    public ContentSource(ContentResolver resolver, Uri uri, byte kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }
}
