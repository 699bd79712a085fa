package delegates;

import app.types.TypeRegistry;

/**
 * Typed registration chains (typed binds a value to a key class, nested wraps a chain at a depth,
 * finish records it), and the image-cache kind index of a cache category name.
 */
public final class ValueDelegates {

    /** Cache categories with image folders, in index order from 1. */
    private static final String[] IMAGE_CATEGORIES = {"POST", "ACTIVITY", "AVATAR", "COVER"};

    private ValueDelegates() {
    }

    public static Object typed(Class<?> key, Object value) {
        return TypeRegistry.entry(key, value);
    }

    public static Object nested(Object inner, int depth) {
        return TypeRegistry.level(inner, depth);
    }

    public static Object finish(Object chain) {
        return TypeRegistry.register(chain);
    }

    /** 1 for POST, 2 ACTIVITY, 3 AVATAR, 4 COVER; 0 for any other name. */
    public static int indexOf(String categoryName) {
        for (int i = 0; i < IMAGE_CATEGORIES.length; i++) {
            if (IMAGE_CATEGORIES[i].equals(categoryName)) {
                return i + 1;
            }
        }
        return 0;
    }
}
