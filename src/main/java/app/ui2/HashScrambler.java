/*
 * Mixes an int hash by multiplying with C1, rotating left 15 bits and multiplying with C2, all in
 * wrapping int arithmetic; input 0 maps to 0.
 */
package app.ui2;

public abstract class HashScrambler {

    private static final int C1 = 0xcc9e2d51;
    private static final int C2 = 0x1b873593; // 461845907

    public static int scrambleHash(int h3) {
        int l = C1;
        l *= h3;
        l = (int) ((long) l & 0xffffffffL);
        l = (l << 15 | l >>> 17); // ROTL32(l, 15)
        l *= C2; // end scrambler
        l = (int) ((long) l & 0xffffffffL);
        return l;
    }

}
