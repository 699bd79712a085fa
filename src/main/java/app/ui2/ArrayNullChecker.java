/*
 * Scans the first length entries of arr and reports the first null's index through the NPE helper,
 * then stops.
 */
package app.ui2;

import app.callbacks2.Interpolation;
import compat.MediaExtractorsFactory;

public abstract class ArrayNullChecker {
public static void checkNoNullElements(int length, Object[] arr) {
        for (int i = 0; i < length; i++) {
            if (arr[i] == null) {
                MediaExtractorsFactory.__throwNPE(Interpolation.withPrefix(i, "at index "));
                break;
            }
        }
    }
}
