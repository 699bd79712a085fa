package app.collections;

import java.util.Collection;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Collection helpers on top of Kotlin's collection functions: copies, sizes to start a new list
 * with, element access that tolerates a missing element, concatenation.
 */
public abstract class CollectionUtils {

    /** The initial size of a list built from iterable: its size, or 10 when it has none. */
    public static int collectionSize(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    public static int sizeOrDefault(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    public static int capacityOf(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }

    public static List copyOf(Iterable source) {
        return CollectionsKt.toList(source);
    }

    public static <T> T getOrNull(List<T> list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }

    /** The elements of first followed by those of second. */
    public static List concat(Collection first, Iterable second) {
        return CollectionsKt.plus(first, second);
    }

    public static List asList(Object[] elements) {
        return ArraysKt.asList(elements);
    }

    public static List listOf(Object[] elements) {
        return ArraysKt.toList(elements);
    }

    /** Throws the error for an index that ran past Integer.MAX_VALUE. */
    public static void fail() {
        CollectionsKt.throwIndexOverflow();
    }

    /** A new, mutable ArrayList holding the elements in order. */
    public static ArrayList arrayListOf(Object[] elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
