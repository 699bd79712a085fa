package util;

import android.graphics.Point;

/**
 * The fields of one scanned code; cornerPoints is null when the scanner gave no position.
 */
public final class ScannedCode {
    public final String rawValue;
    public final int format;
    public final int valueType;
    public final Point[] cornerPoints;

    public ScannedCode(String rawValue, int format, int valueType, Point[] cornerPoints) {
        this.rawValue = rawValue;
        this.format = format;
        this.valueType = valueType;
        this.cornerPoints = cornerPoints;
    }
}
