package app.text;

import java.util.Locale;

/**
 * Substring tests on text.
 */
public final class TextMatcher {

    private TextMatcher() {
    }

    /** Whether text contains part, comparing case-insensitively when ignoreCase is set. */
    public static boolean contains(String text, String part, boolean ignoreCase) {
        if (!ignoreCase) {
            return text.contains(part);
        }
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }
}
