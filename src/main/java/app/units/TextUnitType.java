package app.units;

/**
 * Unit types of a packed text unit, as {@link TextUnitUtils#getType} gives them: 4294967296 for
 * sp, 8589934592 for em, 0 when unspecified.
 */
public abstract class TextUnitType {
    public static final boolean matches(long type, long other) {
        return type == other;
    }
}
