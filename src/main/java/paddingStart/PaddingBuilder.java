package paddingStart;

/**
 * The start and end padding values of a text; update works as a Kotlin setter with defaults: a
 * set bit of mask (1 start, 2 end) keeps that side as it is.
 */
public final class PaddingBuilder {
    public Object start;
    public Object end;

    public static void update(PaddingBuilder builder, Object start, Object end, int mask) {
        if ((mask & 1) == 0) {
            builder.start = start;
        }
        if ((mask & 2) == 0) {
            builder.end = end;
        }
    }
}
