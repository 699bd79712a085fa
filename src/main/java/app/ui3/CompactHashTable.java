/*
 * Helpers for a hash table whose bucket array is a byte[], short[] or int[] chosen by size, each
 * slot holding a 1-based entry index where 0 means empty. next[] packs, per entry, the hash bits
 * above tableMask with the next entry's 1-based index in the bits under it, forming each bucket's
 * chain. findEntry hashes with HashMixer, walks that chain and unlinks the match before returning
 * its 0-based index.
 */
package app.ui3;

import app.callbacks2.Interpolation;
import Logs.Logger2;

public abstract class CompactHashTable {
    /**
     * Byte and short slots are read unsigned, so they hold 0–255 and 0–65535; any other table type
     * is cast to int[].
     */
    public static int getElement(int idx, Object table) {
        if (table instanceof byte[])
            return ((byte[]) table)[idx] & 0xFF;
        if (table instanceof short[])
            return ((short[]) table)[idx] & 0xFFFF;
        return ((int[]) table)[idx];
    }

    /**
     * Matches on the high hash bits, the key, and the value unless values is null; returns -1 for
     * an empty bucket or no match, and leaves the unlinked entry's keys and values slots as they
     * are.
     */
    public static int findEntry(Object key, Object value, int tableMask, Object table, int[] next, Object[] keys, Object[] values) {
        int hash = HashMixer.smearHash(key);
        int idx = hash & tableMask;
        int firstIdx = getElement(idx, table);

        if (firstIdx != 0) {
            int hashMask = ~tableMask;
            int ehash = hash & hashMask;
            int prev = -1;
            for (; ; ) {
                int curIdx = firstIdx - 1;
                int entryHash = next[curIdx];
                int cidx = entryHash & tableMask;

                if ((entryHash & hashMask) == ehash
                        && NullSafeEquality.equalsNullSafe(key, keys[curIdx])
                        && (values == null || NullSafeEquality.equalsNullSafe(value, values[curIdx]))) {
                    // A match at the head makes the bucket point at its successor; otherwise the
                    // predecessor keeps its own hash bits and takes the successor index.
                    if (prev == -1) {
                        setElement(idx, cidx, table);
                    } else {
                        next[prev] = (next[prev] & hashMask) | (cidx & tableMask);
                    }
                    return curIdx;
                }
                firstIdx = cidx;
                if (cidx == 0) break;
                prev = curIdx;
            }
        }
        return -1;
    }

    public static void setElement(int idx, int value, Object table) {
        if (table instanceof byte[])
            ((byte[]) table)[idx] = (byte) value;
        else if (table instanceof short[])
            ((short[]) table)[idx] = (short) value;
        else
            ((int[]) table)[idx] = value;
    }

    public static Object createTable(int size) {
        // Example: 256 gives byte[256] and 512 gives short[512]; 300 or 1 fail the checks, log an
        // error and return null.
        if (size >= 2 && size <= 1073741824 && Integer.highestOneBit(size) == size) {
            return size <= 256 ? new byte[size]
                    : size <= 65536 ? new short[size]
                    : new int[size];
        }
        Logger2.error(Interpolation.format(size, "must be power of 2 between 2^1 and 2^30: "));
        return null;
    }
}
