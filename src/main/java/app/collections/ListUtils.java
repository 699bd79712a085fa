package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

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

    /** The elements of source for which predicate answers true, in order (Kotlin's filter). */
    public static List filter(Iterable source, Function1 predicate) {
        ArrayList result = new ArrayList();
        for (Object element : source) {
            if ((Boolean) predicate.invoke(element)) {
                result.add(element);
            }
        }
        return result;
    }

    public static Set toSet(Iterable source) {
        return CollectionsKt.toSet(source);
    }

    public static Set toMutableSet(Iterable source) {
        return CollectionsKt.toMutableSet(source);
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

    public static <T> T get(List<T> list, int index) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static <T> T lastOrNull(List<T> list) {
        return CollectionsKt.lastOrNull(list);
    }

    /** Every element but the last. */
    public static List init(List list) {
        return CollectionsKt.dropLast(list, 1);
    }

    public static List takeLast(List list, int count) {
        return CollectionsKt.takeLast(list, count);
    }

    public static List distinct(Iterable source) {
        return CollectionsKt.distinct(source);
    }

    public static boolean contains(Collection collection, Object element) {
        return collection.contains(element);
    }

    public static List concat(Collection first, Iterable second) {
        return CollectionsKt.plus(first, second);
    }

    public static void addAll(Collection source, Collection target) {
        target.addAll(source);
    }

    public static Collection copyInto(Iterable source, Collection target) {
        return CollectionsKt.toCollection(source, target);
    }

    public static List toCollection(Iterable source) {
        return CollectionsKt.toList(source);
    }

    public static List unmodifiable(List list) {
        return Collections.unmodifiableList(list);
    }

    public static long[] toLongArray(Collection<Long> source) {
        return CollectionsKt.toLongArray(source);
    }

    /**
     * The elements joined with separator. As with Kotlin's default arguments, a set bit 2 or 4 of
     * mask leaves out prefix or postfix; transform, when given, maps each element to its text.
     */
    public static String joinToString(Iterable source, CharSequence separator, CharSequence prefix,
            CharSequence postfix, Function1 transform, int mask) {
        return CollectionsKt.joinToString(source, separator, (mask & 2) != 0 || prefix == null ? "" : prefix,
                (mask & 4) != 0 || postfix == null ? "" : postfix, -1, "...", transform);
    }
}
