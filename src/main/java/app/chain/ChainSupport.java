package app.chain;

import app.types.TypeRegistry;

/**
 * Registration chains: wrap binds a value to a key class, withDepth wraps a chain at a depth,
 * register records the finished chain.
 */
public final class ChainSupport {

    private ChainSupport() {
    }

    public static Object wrap(Class<?> key, Object value) {
        return TypeRegistry.entry(key, value);
    }

    public static Object withDepth(Object inner, int depth) {
        return TypeRegistry.level(inner, depth);
    }

    public static Object register(Object chain) {
        return TypeRegistry.register(chain);
    }
}
