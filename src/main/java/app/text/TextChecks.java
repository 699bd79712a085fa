package app.text;

import kotlin.text.StringsKt;

/**
 * Empty and blank checks of possibly null text, and a character search.
 */
public abstract class TextChecks {

    public static boolean isBlank(String text) {
        return text == null || StringsKt.isBlank(text);
    }

    public static boolean hasText(String text) {
        return !isBlank(text);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean containsChar(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }
}
