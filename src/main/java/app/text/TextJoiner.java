package app.text;

/**
 * Joins a number between two pieces of text.
 */
public final class TextJoiner {

    private TextJoiner() {
    }

    // A builder holding prefix + value + suffix, left open for the caller to go on appending.
    public static StringBuilder join(String prefix, String suffix, long value) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static String append(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
