/*
 * Thin wrappers over Kotlin's string functions. startsWith, startsWithIgnoreCase,
 * equalsIgnoreCase, matches and isKindMatch take the case choice from the caller, and same always
 * compares case-sensitively.
 */
package app.strings;

import kotlin.text.StringsKt;

/**
 * Comparisons of strings (optionally ignoring case) and parsing of ids that gives null for text
 * that is not a number.
 */
public abstract class Numbers {

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /**
     * Case is ignored only when ignoreCase is true; the method name alone does not make it so.
     */
    public static boolean startsWithIgnoreCase(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean equalsIgnoreCase(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static boolean matches(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static boolean isKindMatch(String first, String second, boolean ignoreCase) {
        return StringsKt.equals(first, second, ignoreCase);
    }

    public static boolean same(String first, String second) {
        return StringsKt.equals(first, second, false);
    }

    /**
     * Both null text and text that is not a whole number give null: "42" gives 42, and "4.2" and
     * "12a" give null.
     */
    public static Long parseLong(String text) {
        return text == null ? null : StringsKt.toLongOrNull(text);
    }

    /**
     * The target is matched literally, not as a pattern, and every occurrence is replaced.
     */
    public static String replace(String text, String target, String replacement) {
        return text.replace(target, replacement);
    }
}
