/*
 * Each list position maps to the array by adding start, so position i is array[start + i]. get and
 * set check the position against size before touching the array, and searches scan only start..end
 * but report positions counted from start. subList makes a new view over the same array instead of
 * copying.
 */
package primitives;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * A fixed-size List of Integer over the slice start..end of an int array. Writes go through to
 * the array; the list never grows or shrinks. Nulls cannot be stored.
 */
public final class IntArrayView extends AbstractList<Integer> implements RandomAccess, Serializable {
    public final int[] array;
    public final int start;
    public final int end;

    public IntArrayView(int start, int end, int[] array) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override
    public int size() {
        // The count comes from the bounds alone; for example, start 2 and end 5 give 3 elements.
        return end - start;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public Integer get(int index) {
        checkIndex(index);
        return array[start + index];
    }

    @Override
    public Integer set(int index, Integer element) {
        checkIndex(index);
        int old = array[start + index];
        // Unboxing element here means a null cannot be written into the int array.
        array[start + index] = element;
        return old;
    }

    @Override
    public boolean contains(Object target) {
        return indexOf(target) != -1;
    }

    @Override
    public int indexOf(Object target) {
        if (target instanceof Integer) {
            int value = (Integer) target;
            for (int i = start; i < end; i++) {
                if (array[i] == value) {
                    // This turns the array index back into a list position: with start 2, a match
                    // at array index 4 is reported as 2.
                    return i - start;
                }
            }
        }
        return -1;
    }

    @Override
    public int lastIndexOf(Object target) {
        if (target instanceof Integer) {
            int value = (Integer) target;
            for (int i = end - 1; i >= start; i--) {
                if (array[i] == value) {
                    return i - start;
                }
            }
        }
        return -1;
    }

    @Override
    public java.util.List<Integer> subList(int fromIndex, int toIndex) {
        // These bounds are checked against this view's size, not the whole array.
        if (fromIndex < 0 || toIndex > size() || fromIndex > toIndex) {
            throw new IndexOutOfBoundsException("fromIndex " + fromIndex + ", toIndex " + toIndex + ", size " + size());
        }
        if (fromIndex == toIndex) {
            return java.util.Collections.emptyList();
        }
        // The offsets are added to start, so nested views stay anchored in the same array; for
        // example, a view over 2..6 with subList(1, 3) covers array indices 3..5.
        return new IntArrayView(start + fromIndex, start + toIndex, array);
    }

    private void checkIndex(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size());
        }
    }
}
