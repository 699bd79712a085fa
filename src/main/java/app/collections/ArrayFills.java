package app.collections;

import java.util.Arrays;

/**
 * Fills whole arrays with one value.
 */
public final class ArrayFills {

    private ArrayFills() {
    }

    public static void fill(Object[] array, Object value) {
        Arrays.fill(array, value);
    }
}
