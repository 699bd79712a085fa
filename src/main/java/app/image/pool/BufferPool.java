package app.image.pool;

import java.util.ArrayList;

// Byte arrays given back after use, handed out again to the next caller that fits.
public final class BufferPool {

    private final ArrayList<byte[]> free = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public synchronized <T> T acquire(int size, Class<T> type) {
        for (int i = 0; i < free.size(); i++) {
            byte[] array = free.get(i);
            if (array.length >= size) {
                free.remove(i);
                return (T) array;
            }
        }
        return (T) new byte[size];
    }

    public synchronized void release(Object array) {
        if (array instanceof byte[]) {
            free.add((byte[]) array);
        }
    }
}
