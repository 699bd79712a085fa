package app.collections;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Small list builders and the first element of a list.
 */
public abstract class Collections3 {

    public static <T> T first(List<T> list) {
        return CollectionsKt.first(list);
    }

    public static List listOf(String first, String second, String third, String fourth, String fifth) {
        return CollectionsKt.listOf(new String[]{first, second, third, fourth, fifth});
    }

    public static ArrayList toArrayList(Object[] elements) {
        return new ArrayList(ArraysKt.asList(elements));
    }

    /** The size of iterable when it is a collection, else 10: the capacity a list built from it starts with. */
    public static int sizeOf(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }
}
