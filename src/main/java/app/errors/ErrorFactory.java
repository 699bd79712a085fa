/*
 * Five of the UnsupportedOperationException helpers only return create(Object), so they all give
 * the same message; unexpected and fail build their own. The message helpers come in three shapes:
 * append a value and a suffix to the caller's builder and return its text, join three strings, or
 * put a value between a prefix and a suffix. The hash helpers add a value's hash to a running hash
 * and then multiply. Their argument order differs from one method to the next.
 */
package app.errors;

/**
 * Shared one-line helpers: the errors that always-failing handlers throw, short messages built
 * from a builder or from a prefix, a value and a suffix, and steps of 31-based hashes.
 */
public abstract class ErrorFactory {

    // ---- errors ----

    private static String describe(Object value) {
        // A null value gives just "null". Otherwise the class name comes first, so an Integer 5
        // reads "java.lang.Integer (5)".
        return value == null ? "null" : value.getClass().getName() + " (" + value + ")";
    }

    /** The error for a value that no handler takes. */
    public static UnsupportedOperationException create(Object value) {
        // The error is returned, not thrown, so callers write throw create(x) themselves.
        return new UnsupportedOperationException("Unsupported value: " + describe(value));
    }

    public static UnsupportedOperationException newError(Object value) {
        // newError, errorFor, forValue, createError and unsupported all return create(value)
        // unchanged, so a change to the message belongs in create.
        return create(value);
    }

    public static UnsupportedOperationException errorFor(Object value) {
        return create(value);
    }

    public static UnsupportedOperationException forValue(Object value) {
        return create(value);
    }

    public static UnsupportedOperationException createError(Object value) {
        return create(value);
    }

    public static UnsupportedOperationException unsupported(Object value) {
        return create(value);
    }

    /** The error for a listener left in a list that must be empty here. */
    public static IllegalStateException unexpected(java.util.Iterator iterator) {
        // Calls next once, which moves the iterator past the listener. On an empty iterator, next
        // throws NoSuchElementException before this error is built.
        return new IllegalStateException("Unexpected listener: " + describe(iterator.next()));
    }

    /** Always throws an IllegalStateException with the message. */
    public static void fail(String message) {
        // Unlike create, this throws the error itself and never returns normally.
        throw new IllegalStateException(message);
    }

    // ---- messages: builder + value + suffix, first + second + third, prefix + value + suffix ----

    public static String format(StringBuilder builder, Object value, String suffix) {
        // The caller's builder keeps the appended text after the call, so reusing it carries the
        // earlier value and suffix along. A null value appends "null".
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /**
     * Works like the Object overload; Java picks this one at compile time for a String argument.
     */
    public static String format(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String format(String first, String second, String third) {
        // Plain concatenation, so a null argument shows as "null" rather than failing.
        return first + second + third;
    }

    public static String format(Object value, String prefix, String suffix) {
        // The value comes first in the arguments but sits between the prefix and the suffix: (5,
        // "Step ", " of 9") gives "Step 5 of 9".
        return prefix + value + suffix;
    }

    public static String build(StringBuilder builder, Object value, String suffix) {
        // Works the same as format(StringBuilder, Object, String); every builder helper below
        // repeats these three steps.
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String build(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String build(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concat(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(Object value, String prefix, String suffix) {
        // Has the same order as format(Object, String, String): the value first, then the prefix.
        return prefix + value + suffix;
    }

    public static String join(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String join(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    public static String joinMessage(String first, String second, String third) {
        return first + second + third;
    }

    /**
     * Overloads create(Object) by argument count, but this one returns a string, not an error.
     */
    public static String create(String first, String second, String third) {
        return first + second + third;
    }

    public static String buildMessage(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String formatStatus(Object value, String prefix, String suffix) {
        // formatStatus, formatUnread, formatProgress and buildConfirmLabel all return prefix +
        // value + suffix; their names don't change the result.
        return prefix + value + suffix;
    }

    public static String formatUnread(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String formatProgress(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String buildConfirmLabel(Object value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String formatLabel(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String formatError(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendAndToString(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendError(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendSegment(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String append(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String buildPrefix(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    /** builder + value + suffix, for a long value written before its unit. */
    public static String buildString(long value, String suffix, StringBuilder builder) {
        // The long is appended as decimal digits: 42 and " KB" after a builder holding "Size: "
        // give "Size: 42 KB".
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String buildKey(Object value, String separator, StringBuilder builder) {
        // Unlike the other builder helpers, this one takes the builder last, and the text it
        // returns always ends with the separator.
        builder.append(value);
        builder.append(separator);
        return builder.toString();
    }

    /** first + a + second + b + third, as a builder the caller goes on with. */
    public static StringBuilder build(Object a, Object b, String first, String second, String third) {
        // With a=3, b=7 and "Range ", "..", "!", the builder holds "Range 3..7!". It is returned
        // unfinished so that more can be appended.
        StringBuilder builder = new StringBuilder(first);
        builder.append(a);
        builder.append(second);
        builder.append(b);
        builder.append(third);
        return builder;
    }

    public static StringBuilder rangeMessage(int from, int to, String first, String second, String third) {
        // from and to are boxed to Integer and appended as decimal text.
        return build(from, to, first, second, third);
    }

    // ---- 31-based hashes ----

    /** (hash + hash of value) * multiplier. */
    public static int combineHash(int hash, int multiplier, boolean value) {
        // Boolean.hashCode is 1231 for true and 1237 for false, so (0, 31, true) gives 1231 * 31 =
        // 38161. Int overflow wraps silently.
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int hashBoolean(int hash, int multiplier, boolean value) {
        // hashBoolean and mixBoolean both return combineHash with the same arguments.
        return combineHash(hash, multiplier, value);
    }

    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return combineHash(hash, multiplier, value);
    }

    public static int mix(int hash, float value, int multiplier) {
        // Here the value sits between hash and multiplier. Float.hashCode uses the float's bit
        // pattern, so 0.0f and -0.0f hash differently.
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** (hash + value) * multiplier. */
    public static int mixInt(int value, int hash, int multiplier) {
        // The int comes first and is added as it is: (1, 2, 31) gives (2 + 1) * 31 = 93.
        return (hash + value) * multiplier;
    }

    public static int addIntHash(int value, int hash, int multiplier) {
        // Gives the same result as mixInt for the same arguments.
        return (hash + value) * multiplier;
    }
}
