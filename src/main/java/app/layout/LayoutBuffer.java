package app.layout;

import java.util.Arrays;

/**
 * A growable int stack for the modifier diff: ranges still to compare are pushed as four ints
 * (old start, old end, new start, new end), and matches as three (x, y, length). data holds the
 * values and size how many are in use.
 */
public final class LayoutBuffer {
    public int[] data;
    public int size;

    public LayoutBuffer(int capacity) {
        data = new int[Math.max(capacity, 4)];
    }

    private void ensure(int extra) {
        if (size + extra > data.length) {
            data = Arrays.copyOf(data, Math.max(size + extra, data.length * 2));
        }
    }

    public void push(int a, int b, int c, int d) {
        ensure(4);
        data[size++] = a;
        data[size++] = b;
        data[size++] = c;
        data[size++] = d;
    }

    public void add(int x, int y, int length) {
        ensure(3);
        data[size++] = x;
        data[size++] = y;
        data[size++] = length;
    }

    /**
     * Sorts the triples starting at from..to (both element starts, three ints apart) by x, then
     * by y.
     */
    public void sortDiagonals(int from, int to) {
        for (int i = from + 3; i <= to; i += 3) {
            int x = data[i];
            int y = data[i + 1];
            int length = data[i + 2];
            int j = i - 3;
            while (j >= from && (data[j] > x || data[j] == x && data[j + 1] > y)) {
                data[j + 3] = data[j];
                data[j + 4] = data[j + 1];
                data[j + 5] = data[j + 2];
                j -= 3;
            }
            data[j + 3] = x;
            data[j + 4] = y;
            data[j + 5] = length;
        }
    }
}
