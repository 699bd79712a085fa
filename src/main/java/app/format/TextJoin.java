package app.format;

/**
 * Joins pieces of text in order.
 */
public final class TextJoin {
    private TextJoin() {
    }

    /** first, second and third one after another: ("2024-05-01", " · ", "3.5 MB") gives "2024-05-01 · 3.5 MB". */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
