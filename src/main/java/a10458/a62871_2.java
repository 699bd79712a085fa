package a10458;

/**
 * Guava's argument check for collection sizes (CollectPreconditions.checkNonnegative, which Guava
 * keeps package-private): a negative value is refused with the name of the argument.
 */
public final class a62871_2 {
    private a62871_2() {
    }

    public static int a22761(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }
}
