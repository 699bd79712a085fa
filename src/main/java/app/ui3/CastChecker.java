/*
 * Throws ClassCastException naming key's qualified name when value is not an instance of key, and
 * otherwise returns after value.getClass().
 */
package app.ui3;

import kotlin.reflect.KClass;

public abstract class CastChecker {
    public static final void checkCast(KClass key, Object value) {
        if (!key.isInstance(value)) {
            throw new ClassCastException("Value cannot be cast to " + key.getQualifiedName());
        }
        // throws NullPointerException when value is null
        value.getClass();
    }
}
