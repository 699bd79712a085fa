package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * List helpers on top of Kotlin's collection functions: element access that tolerates a missing
 * element, copies, concatenation and conversions.
 */
public abstract class ListUtils {

    /** Fields of one stored chat message. */
    static final int MESSAGE_FIELDS = 13;

    public static <T> T getOrNull(List<T> list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static <T> T firstOrNull(List<T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static <T> T first(List<T> list) {
        return CollectionsKt.first(list);
    }

    public static <T> T last(List<T> list) {
        return CollectionsKt.last(list);
    }

    public static <T> T getLast(List<T> list) {
        return CollectionsKt.last(list);
    }

    /** The elements of first followed by those of second. */
    public static List plus(Collection first, Iterable second) {
        return CollectionsKt.plus(first, second);
    }

    public static ArrayList merge(Collection first, Collection second) {
        ArrayList result = new ArrayList(first.size() + second.size());
        result.addAll(first);
        result.addAll(second);
        return result;
    }

    /** Adds every element of source to target. */
    public static void addAllTo(Collection source, Collection target) {
        target.addAll(source);
    }

    public static List copyOf(Collection source) {
        return CollectionsKt.toList(source);
    }

    public static List copy(Collection source) {
        return CollectionsKt.toList(source);
    }

    public static List snapshot(Collection source) {
        return CollectionsKt.toList(source);
    }

    public static List asList(Iterable source) {
        return CollectionsKt.toList(source);
    }

    public static List toList(Iterable source) {
        return CollectionsKt.toList(source);
    }

    public static List toImmutableList(Iterable source) {
        return CollectionsKt.toList(source);
    }

    public static List immutableListOf(Object[] elements) {
        return ArraysKt.toList(elements);
    }

    public static Set toSet(Iterable source) {
        return CollectionsKt.toSet(source);
    }

    public static List sorted(Iterable source) {
        return CollectionsKt.sorted(source);
    }

    public static List sorted(Iterable source, Comparator comparator) {
        return CollectionsKt.sortedWith(source, comparator);
    }

    /** The size a list built from the collection starts with. */
    public static int sizeOf(Collection source) {
        return source.size();
    }

    /** The fields cut into rows of one message each. */
    public static ArrayList chunkRows(List fields) {
        return new ArrayList(CollectionsKt.chunked(fields, MESSAGE_FIELDS));
    }
}
