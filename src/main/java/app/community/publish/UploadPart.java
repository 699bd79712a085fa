/*
 * Pairs a kind byte with a URI value. The int kind is narrowed to a byte, so only its low eight
 * bits are kept.
 */
package app.community.publish;

import android.net.Uri;

public final class UploadPart {
    public final byte kind;

    public final Object value;

    public UploadPart(int kind, Uri value) {
        this.kind = (byte) kind;
        this.value = value;
    }
}
