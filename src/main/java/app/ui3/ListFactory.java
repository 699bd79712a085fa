package app.ui3;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Small list builders shared by the screens: fixed lists from values or arrays, one-element
 * lists, growable copies and index helpers.
 */
public final class ListFactory {

    private ListFactory() {
    }

    /** A fixed-size list backed by the given values; no values give the empty list. */
    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return items.length > 0 ? Arrays.asList(items) : Collections.emptyList();
    }

    /** Same as listOf. */
    @SafeVarargs
    public static <T> List<T> of(T... items) {
        return listOf(items);
    }

    /** A fixed-size list view of the array. */
    public static <T> List<T> asList(T[] array) {
        return Arrays.asList(array);
    }

    /** A read-only list holding only item. */
    public static <T> List<T> singletonList(T item) {
        return Collections.singletonList(item);
    }

    /** A read-only list holding only the given instant. */
    public static <T> List<T> singleInstant(T instant) {
        return Collections.singletonList(instant);
    }

    /** The strings as a list, in order. */
    public static List<String> stringsOf(String[] strings) {
        return listOf(strings);
    }

    /** A growable list holding the given values. */
    @SafeVarargs
    public static <T> ArrayList<T> mutableListOf(T... items) {
        return items.length == 0 ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    /** Same as mutableListOf. */
    @SafeVarargs
    public static <T> ArrayList<T> newArrayList(T... items) {
        return mutableListOf(items);
    }

    /** A growable list to add to; build hands back its contents. */
    public static <T> List<T> newBuilder() {
        return new ArrayList<>();
    }

    /** The contents of a list made by newBuilder, read-only. */
    public static <T> List<T> build(List<T> builder) {
        return Collections.unmodifiableList(builder);
    }

    /** A new list with the elements of iterable, in iteration order. */
    public static <T> List<T> copyOf(Iterable<? extends T> iterable) {
        ArrayList<T> copy = new ArrayList<>();
        for (T item : iterable) {
            copy.add(item);
        }
        return copy;
    }

    /** The valid indices of collection, 0 to size - 1. */
    public static List<Integer> indicesOf(Collection<?> collection) {
        ArrayList<Integer> indices = new ArrayList<>(collection.size());
        for (int i = 0; i < collection.size(); i++) {
            indices.add(i);
        }
        return indices;
    }

    /** The number of elements, 0 for null. */
    public static int size(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }

    /** The index of the last element, -1 for an empty list. */
    public static int lastIndex(List<?> list) {
        return list.size() - 1;
    }

    /** Thrown where an index counted along an iteration passes Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
