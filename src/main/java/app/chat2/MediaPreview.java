/*
 * Immutable pair of a preview file and its aspect ratio, with value equality. Ratios are compared
 * with Float.compare, so NaN equals NaN while 0.0 and -0.0 differ, which matches Float.hashCode.
 * hashCode is 31 times the file hash plus the ratio hash.
 */
package app.chat2;

import app.lang.Equality;

import java.io.File;

public final class MediaPreview {
    public final File file;
    public final float aspectRatio;

    public MediaPreview(File file, float aspectRatio) {
        super();
        this.file = file;
        this.aspectRatio = aspectRatio;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof MediaPreview)) {
            return false;
        }
        if(!Equality.areEqual(this.file, ((MediaPreview)other).file)) {
            return false;
        }
        return Float.compare(this.aspectRatio, ((MediaPreview)other).aspectRatio) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.aspectRatio) + this.file.hashCode() * 0x1F;
    }

    @Override
    public final String toString() {
        return "Preview(file=" + this.file + ", aspectRatio=" + this.aspectRatio + ')';
    }
}
