package app.hashing;

/**
 * Steps of a generated hashCode: each adds one field's hash to the running value and multiplies
 * the sum by the multiplier.
 */
public final class Hashing {
    private Hashing() {
    }

    public static int mixString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    public static int mixLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }
}
