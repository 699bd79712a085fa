/*
 * Compares two float sizes and returns the result as a long.
 */
package app.surface;

import android.util.SizeF;

public interface SizeComparator {
    long compareSizes(SizeF sizeF, SizeF sizeF2);
}
