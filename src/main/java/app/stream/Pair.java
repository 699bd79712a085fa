package app.stream;

/**
 * A result passed boxed: value is the result it holds. wrap boxes a held value again, so a value
 * taken out of one Pair can be handed on as a new one.
 */
public final class Pair {
    public final Object value;

    public Pair(Object value) {
        this.value = value;
    }

    public static Pair wrap(Object value) {
        return new Pair(value);
    }
}
