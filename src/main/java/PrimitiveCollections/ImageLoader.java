package PrimitiveCollections;

/** A growable list of longs with an initial capacity. */
public final class ImageLoader {
    public long[] content;
    public int size;

    public ImageLoader(int initialCapacity) {
        this.content = initialCapacity == 0 ? RatingSpan.values : new long[initialCapacity];
    }
}
