package a11412;

import kotlin.jvm.functions.Function1;

/**
 * The scrolling logic of a scrollable (Compose foundation, obfuscated). It turns a float delta
 * into a packed offset along its axis and back (a64), flips both when the scroll is reversed
 * (a47370, a48561), and dispatches a scroll (a90) through scrollBy, which answers the offset it
 * consumed; with no scrollBy nothing is consumed.
 */
public class a27163_2 {
    public boolean vertical;
    public boolean reverse;
    /** The source a scroll is dispatched with. */
    public Object a31694;
    /** Performs one scroll of a packed offset and answers the consumed offset (a Long). */
    public Function1 scrollBy;

    /** The delta as a packed offset on this axis: x in the high 32 bits, y in the low. */
    public long a64(float delta) {
        float x = vertical ? 0.0F : delta;
        float y = vertical ? delta : 0.0F;
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }

    /** The component of a packed offset on this axis. */
    public float a64(long offset) {
        return vertical ? Float.intBitsToFloat((int) offset) : Float.intBitsToFloat((int) (offset >>> 32));
    }

    /** The offset as the content sees it: negated when the scroll is reversed. */
    public long a47370(long offset) {
        return reverse ? negate(offset) : offset;
    }

    /** The offset back in the scrollable's direction: negated when the scroll is reversed. */
    public long a48561(long offset) {
        return reverse ? negate(offset) : offset;
    }

    public long a90(Object source, long offset, int mode) {
        if (scrollBy == null) {
            return 0L;
        }
        return (Long) scrollBy.invoke(offset);
    }

    private static long negate(long offset) {
        float x = -Float.intBitsToFloat((int) (offset >>> 32));
        float y = -Float.intBitsToFloat((int) offset);
        return ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
    }
}
