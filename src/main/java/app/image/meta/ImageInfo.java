/*
 * Read-only accessors for an image's corner points, bounds, format, MIME type and rotation.
 */
package app.image.meta;

import android.graphics.Point;
import android.graphics.Rect;

public interface ImageInfo {
    Point[] getCorners();

    Rect getBounds();

    int getFormat();

    String getMimeType();

    int getRotation();
}
