/*
 * Formats nanosecond durations as fixed-width text, rounded to the nearest microsecond,
 * millisecond or second, and writes padded fine-level log lines.
 */
package app.ui2;

import java.util.Arrays;
import java.util.logging.Logger;

import app.errors.ErrorFactory;
import app.logging.LogRecord;
import app.logging.LogTag;

public abstract class DurationFormat {
    public static final void logEntry(Logger paramLogger, LogRecord record, LogTag logTag, String paramString) {
        // The message is the tag name, a space, the string left-aligned in 22 columns, a colon and
        // the record name. It is built even when fine logging is off.
        paramLogger.fine((new StringBuilder(logTag.name)).append(' ').append(String.format("%-22s", Arrays.copyOf(new Object[]{paramString}, 1))).append(": ").append(record.name).toString());
    }

    public static final String formatNanos(long paramLong) {
        String str;
        // Negatives subtract half a unit and positives add it, so rounding is half away from zero
        // under Java's truncating division. For example 999_499 ns gives 999 µs, but 999_500 ns
        // gives 1 ms, and 0 gives 0 µs.
        if (paramLong <= -999500000L) {
            StringBuilder stringBuilder = new StringBuilder();
            str = ErrorFactory.buildString((paramLong - 500000000L) / 1000000000L, " s ", stringBuilder);
        } else if (paramLong <= -999500L) {
            StringBuilder stringBuilder = new StringBuilder();
            str = ErrorFactory.buildString((paramLong - 500000L) / 1000000L, " ms", stringBuilder);
        } else if (paramLong <= 0L) {
            StringBuilder stringBuilder = new StringBuilder();
            str = ErrorFactory.buildString((paramLong - 500L) / 1000L, " µs", stringBuilder);
        } else if (paramLong < 999500L) {
            StringBuilder stringBuilder = new StringBuilder();
            str = ErrorFactory.buildString((paramLong + 500L) / 1000L, " µs", stringBuilder);
        } else if (paramLong < 999500000L) {
            StringBuilder stringBuilder = new StringBuilder();
            str = ErrorFactory.buildString((paramLong + 500000L) / 1000000L, " ms", stringBuilder);
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            str = ErrorFactory.buildString((paramLong + 500000000L) / 1000000000L, " s ", stringBuilder);
        }
        // Right-aligns to at least six characters. The seconds suffix " s " is as long as " ms"
        // and " µs".
        return String.format("%6s", Arrays.copyOf(new Object[]{str}, 1));
    }
}
