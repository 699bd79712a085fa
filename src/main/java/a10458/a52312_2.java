package a10458;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;

/**
 * Guava's ImmutableList over the first entries of a builder's array (ImmutableList.asImmutableList,
 * package-private in Guava).
 */
public final class a52312_2 {
    private a52312_2() {
    }

    public static ImmutableList a46990(int length, Object[] elements) {
        return ImmutableList.copyOf(Arrays.asList(elements).subList(0, length));
    }
}
