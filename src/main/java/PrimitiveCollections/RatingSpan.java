package PrimitiveCollections;

/** The shared empty long array. */
public final class RatingSpan {
    public static final long[] values = new long[0];

    private RatingSpan() {
    }
}
