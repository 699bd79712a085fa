/*
 * Immutable description of one media entry: id, content Uri, two timestamps, names, MIME type and
 * size, plus a mutable duration.
 */
package app.image;

import android.net.Uri;

public final class MediaItem {

    public final long id;
    public final Uri uri;
    public final long dateTaken;
    public final long dateAdded;
    public final String displayName;
    public final String bucketName;
    public final String mimeType;
    public final long size;
    /** A video's length in milliseconds; 0 when unknown. */
    public long durationMs;

    public MediaItem(long id, Uri uri, long dateTaken, long dateAdded, String displayName, String bucketName, String mimeType, long size) {
        this.id = id;
        this.uri = uri;
        this.dateTaken = dateTaken;
        this.dateAdded = dateAdded;
        // A null display name becomes the empty string, so readers need no null check here.
        // bucketName and mimeType may still be null.
        this.displayName = displayName == null ? "" : displayName;
        this.bucketName = bucketName;
        this.mimeType = mimeType;
        this.size = size;
    }
}
