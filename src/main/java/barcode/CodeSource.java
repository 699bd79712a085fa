package barcode;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * A code found by a scanner: its raw text, its format and value type, and where it lies in the
 * image.
 */
public interface CodeSource {
    Point[] getCornerPoints();

    Rect getBoundingBox();

    int getValueType();

    String getRawValue();

    int getFormat();
}
