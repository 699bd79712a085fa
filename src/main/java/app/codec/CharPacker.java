/*
 * Packs two adjacent characters of a string into one int by shifting the first left 7 bits and
 * adding the second, so "ab" at index 0 gives 97*128 + 98 = 12514.
 */
package app.codec;

import app.media.ImageViewerLauncher;

/**
 * 将字符串中相邻的两个字符按每字符 7 位拼成一个整数。
 */
public abstract class CharPacker {

    private static final int BITS_PER_CHAR = 7;
    public static final ImageViewerLauncher packer =
            new ImageViewerLauncher((byte) 3);

    public static final int packPair(int start, String source) {
        int high = source.charAt(start) << BITS_PER_CHAR;
        return high + source.charAt(start + 1);
    }
}
