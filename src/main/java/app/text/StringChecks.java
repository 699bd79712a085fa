/*
 * Wrappers over Kotlin's string checks. endsWith always compares case-sensitively, while
 * startsWith takes the case choice from the caller.
 */
package app.text;

import kotlin.text.StringsKt;

/**
 * Prefix, suffix, empty and blank checks of text.
 */
public abstract class StringChecks {

    public static boolean endsWith(String text, String suffix) {
        return StringsKt.endsWith(text, suffix, false);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean isBlank(String text) {
        return StringsKt.isBlank(text);
    }

    /**
     * Unlike isBlank, this counts text made only of spaces as not empty, and null text throws.
     */
    public static boolean checkEmpty(String text) {
        return text.length() == 0;
    }
}
