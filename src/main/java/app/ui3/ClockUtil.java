package app.ui3;

import java.util.concurrent.TimeUnit;

/**
 * Converts clock readings. ByteArrayTransformer also uses the class as a key for
 * ClockUtilSerializer.
 */
public final class ClockUtil {

    private ClockUtil() {
    }

    /** A reading in nanoseconds as whole milliseconds, rounded down. */
    public static long toMillis(long nanos) {
        return TimeUnit.NANOSECONDS.toMillis(nanos);
    }
}
