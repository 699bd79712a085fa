package app.ui3;

import Equality.ViewModelKey;

public abstract class CastChecker {
    /**
     * A type mismatch throws ClassCastException first; null fails only after accepts passes.
     */
    public static final void checkCast(ViewModelKey key, Object value) {
        if (!key.accepts(value)) {
            throw new ClassCastException("Value cannot be cast to " + key.typeName());
        }
        // throws NullPointerException when value is null
        value.getClass();
    }
}
