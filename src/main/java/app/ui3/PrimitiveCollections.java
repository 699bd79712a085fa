package app.ui3;

import java.util.Arrays;

/**
 * Primitive collections of this package.
 */
public final class PrimitiveCollections {

    private PrimitiveCollections() {
    }

    /**
     * A growable list of ints in one array; IntHeaps keeps it ordered as a max-heap. The slots
     * from size on are spare capacity.
     */
    public static final class IntHeap {
        public int[] data;
        public int size;

        public IntHeap(int initialCapacity) {
            this.data = new int[initialCapacity];
        }

        public int get(int index) {
            if (index < 0 || index >= size) {
                throw new IndexOutOfBoundsException("Index " + index + " must be in 0.." + (size - 1));
            }
            return data[index];
        }

        /** Replaces the value at index and returns the one it held. */
        public int set(int index, int value) {
            int old = get(index);
            data[index] = value;
            return old;
        }

        /** Appends value, growing the array when it is full. */
        public boolean add(int value) {
            if (size == data.length) {
                data = Arrays.copyOf(data, Math.max(size * 3 / 2, size + 1));
            }
            data[size++] = value;
            return true;
        }

        /** Shrinks the list to newSize elements; the dropped slots keep their values as spare. */
        public void setSize(int newSize) {
            this.size = newSize;
        }
    }
}
