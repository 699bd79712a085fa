/*
 * Static helpers that test a byte-array prefix and turn int or long arrays into long[].
 */
package app.ui2;

import java.io.Serializable;

public abstract class ByteArrays {

    /**
     * A null or longer needle gives false; an empty needle gives true.
     */
    public static boolean startsWith(byte[] oldArray, byte[] needle) {
        if ((needle == null) || (oldArray.length < needle.length))
            return false;
        {
            for (int i = 0; i < needle.length; i++) {
                if (oldArray[i] != needle[i]) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * An int[] is widened into a new array; a long[] comes back as the same object; any other
     * input, null included, gives null.
     */
    public static long[] toLongArray(Serializable value) {
        if (value instanceof int[]) {
            int[] old = (int[]) value;
            long[] ar = new long[old.length];
            for (int i = 0; i < old.length; i++) {
                ar[i] = old[i];
            }
            return ar;
        } else if (value instanceof long[]) {
            return (long[]) value;
        }
        return null;
    }

}
