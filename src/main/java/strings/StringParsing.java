package strings;

import kotlin.text.StringsKt;

/** The string as a long, or null when it is not a number. */
public final class StringParsing {
    private StringParsing() {
    }

    public static Long toLongOrNull(String value) {
        return StringsKt.toLongOrNull(value);
    }
}
