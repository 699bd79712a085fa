package app.ui3;

public abstract class HashUtil {
    // Folds the high and low 32 bits together.
    public static int hashLong(long value) {
        // Same result as Long.hashCode. For example, 0x100000002 gives 0x100000003, and the cast
        // keeps 3.
        return (int) (value ^ (value >>> 32));
    }
}
