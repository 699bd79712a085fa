package app.text;

import kotlin.text.StringsKt;

/**
 * String helpers on top of Kotlin's string functions: blank checks, trimming and number parsing
 * that gives null for text that is not a number.
 */
public abstract class Strings {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(String text) {
        return StringsKt.trim(text);
    }

    public static CharSequence sanitize(String text) {
        return StringsKt.trim(text);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static Long toLongOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }

    public static Long parseNumber(String text) {
        return StringsKt.toLongOrNull(text);
    }

    public static Integer toIntOrNull(String text) {
        return StringsKt.toIntOrNull(text);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static String removePrefix(String text, String prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    /** The text with every occurrence of target replaced. */
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }

    /** The first index of the char at or after start, or -1. */
    public static int indexOf(String text, char c, int start, int flags) {
        return text.indexOf(c, start);
    }
}
