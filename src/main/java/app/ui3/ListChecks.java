/*
 * Index checks for the list views: checkIndex guards single reads such as ImmutableList.get, and
 * checkRange guards the bounds ImmutableSetView.subList is given before it builds a window.
 */
package app.ui3;

/**
 * Index checks of list views.
 */
public final class ListChecks {

    private ListChecks() {
    }

    /** index must be in [0, size). */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
    }

    /** 0 <= fromIndex <= toIndex <= size. */
    public static void checkRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        // Ends outside [0, size] are reported first; a reversed range like (3, 1) with size 2
        // passes the check above and fails here.
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }
}
