package app.compose;

/**
 * A boxed density-independent length in dp (Compose's Dp as a value), as lambdas capture it and
 * compare it. Equal when the values are equal.
 */
public final class Dimension {
    public final float value;

    public Dimension(float value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Dimension && Float.compare(value, ((Dimension) obj).value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        return value + ".dp";
    }
}
