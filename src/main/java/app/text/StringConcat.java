package app.text;

/**
 * Builds short texts around a number.
 */
public final class StringConcat {
    private StringConcat() {
    }

    /** The value between prefix and suffix: (42, "暂停 ", "%") gives "暂停 42%". */
    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
