package app.types;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Registry of keyed chains: entry binds a value to a key class, level wraps a chain with its
 * depth, and register records the finished chain.
 */
public final class TypeRegistry {

    private static final List<Object> REGISTERED = new ArrayList<>();

    private TypeRegistry() {
    }

    /** The value bound to key. */
    public static Map.Entry<Class<?>, Object> entry(Class<?> key, Object value) {
        return new AbstractMap.SimpleImmutableEntry<>(key, value);
    }

    /** inner wrapped at the given depth. */
    public static Level level(Object inner, int depth) {
        return new Level(inner, depth);
    }

    /** Records chain; it is kept for the life of the process. */
    public static synchronized Object register(Object chain) {
        REGISTERED.add(chain);
        return chain;
    }

    /** The chains recorded so far, in order. */
    public static synchronized List<Object> registered() {
        return Collections.unmodifiableList(new ArrayList<>(REGISTERED));
    }

    /** A chain wrapped at one depth. */
    public static final class Level {
        public final Object inner;
        public final int depth;

        public Level(Object inner, int depth) {
            this.inner = inner;
            this.depth = depth;
        }
    }
}
