package app.text;

import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Null-safe equality, the checks of late-set fields, and short string helpers (trim, take, pad,
 * split) on top of Kotlin's string functions.
 */
public abstract class StringUtils {

    /** The web pages' host, which in-app links are resolved against. */
    static final String WEB_BASE_URL = "https://web.example/";

    /** The media host, which relative image paths are resolved against. */
    static final String MEDIA_BASE_URL = "https://media.example/";

    // ---- equality ----

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean equals(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean isSameText(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // ---- late-set fields and non-null values ----

    /** Throws the error for a field read before it was set. */
    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitializedPropertyAccess(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void fail(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwNull(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void requireState(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void reportMissing(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    /** Throws the NullPointerException for a null value of the named parameter. */
    public static void requireNonNull(String name) {
        throw new NullPointerException("Parameter specified as non-null is null: " + name);
    }

    /** Drops the stack frames down to the last one of the named class. */
    public static <T extends Throwable> T trimStackTrace(T throwable, String className) {
        StackTraceElement[] stack = throwable.getStackTrace();
        int last = -1;
        for (int i = 0; i < stack.length; i++) {
            if (className.equals(stack[i].getClassName())) {
                last = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stack, last + 1, stack.length));
        return throwable;
    }

    // ---- text ----

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static CharSequence trimmed(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static CharSequence trimSequence(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static CharSequence cleanUrl(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static CharSequence normalize(CharSequence text) {
        return StringsKt.trim(text);
    }

    /** The first count characters. */
    public static String truncate(int count, String text) {
        return StringsKt.take(text, count);
    }

    /** The last count characters. */
    public static String ellipsize(int count, String text) {
        return StringsKt.takeLast(text, count);
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static String removePrefix(String text, CharSequence prefix) {
        return StringsKt.removePrefix(text, prefix);
    }

    public static List<String> split(CharSequence text, char[] delimiters) {
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** The text padded with '0' at its start to length. */
    public static String padStart(int length, String text) {
        return StringsKt.padStart(text, length, '0');
    }

    /** The text padded with spaces at its end to length. */
    public static String pad(int length, String text) {
        return StringsKt.padEnd(text, length, ' ');
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    public static String concat(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** The web base URL without the trailing separator. */
    public static String getBaseUrl(char separator) {
        return StringsKt.trimEnd(WEB_BASE_URL, new char[]{separator});
    }

    /** The media base URL without the trailing separator. */
    public static String charString(char separator) {
        return StringsKt.trimEnd(MEDIA_BASE_URL, new char[]{separator});
    }
}
