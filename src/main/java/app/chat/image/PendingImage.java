/*
 * Immutable value holding an image Uri and two string ids; it is compared, hashed and printed by
 * all three fields.
 */
package app.chat.image;

import app.errors.ErrorFactory;

import app.typelib.DrawableFactory;

import android.net.Uri;

public final class PendingImage {
    public final Uri uri;
    public final String clientId;
    public final String mediaId;

    public PendingImage(Uri uri, String clientId, String mediaId) {
        this.uri = uri;
        this.clientId = clientId;
        this.mediaId = mediaId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof PendingImage) {
            PendingImage other = (PendingImage) o;
            // All three fields of this instance must be non-null, since each is dereferenced
            // directly; the other object's fields are only passed as arguments.
            return this.uri.equals(other.uri) && this.clientId.equals(other.clientId) && this.mediaId.equals(other.mediaId);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return DrawableFactory.combineHash(this.uri.hashCode() * 31, 31, this.clientId) + this.mediaId.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("PendingImage(uri=");
        sb.append(this.uri);
        sb.append(", clientId=");
        sb.append(this.clientId);
        sb.append(", mediaId=");
        // The text is built up to "mediaId=" here; mediaId and the closing parenthesis go through
        // ErrorFactory.appendAndBuild.
        return ErrorFactory.appendAndBuild(sb, this.mediaId, ")");
    }
}
