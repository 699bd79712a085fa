package app.text;

/**
 * Replaces every occurrence of a literal text.
 */
public final class StringReplacer {

    private StringReplacer() {
    }

    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }
}
