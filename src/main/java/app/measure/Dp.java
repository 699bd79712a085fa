package app.measure;

/**
 * A boxed density-independent length in dp, as the notification screen's lambdas capture it and
 * compare it. Equal when the values are equal; ordered by value.
 */
public final class Dp implements Comparable<Dp> {
    public final float value;

    public Dp(float value) {
        this.value = value;
    }

    @Override
    public int compareTo(Dp other) {
        return Float.compare(value, other.value);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Dp && Float.compare(value, ((Dp) obj).value) == 0;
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
