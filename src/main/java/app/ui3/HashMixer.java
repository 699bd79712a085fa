/*
 * Multiplies by one constant, rotates left 15, multiplies by another, and keeps the low 32 bits.
 */
package app.ui3;

/** 用 MurmurHash3 的常量打散 hashCode，null 视为 0 */
public abstract class HashMixer {
    public static int smearHash(Object key) {
        int h = key == null ? 0 : key.hashCode();
        return (int) (Integer.rotateLeft((int) ((long) h * 0xcc9e2d51L), 15) * 0x1b873593L);
    }
}
