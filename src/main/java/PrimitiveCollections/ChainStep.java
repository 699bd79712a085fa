package PrimitiveCollections;

/** An empty growable set of longs. */
public final class ChainStep {
    public long[] elements = RatingSpan.values;
    public int size;
}
