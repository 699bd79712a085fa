/*
 * Packs a duration into one long, keeping nanosecond precision when the value fits and falling
 * back to milliseconds otherwise.
 */
package app.ui2;

import java.util.concurrent.TimeUnit;

// The lowest bit marks the unit: 0 for nanoseconds, 1 for milliseconds.
public abstract class DurationCodec {
    public static final long encodeDuration(long j, durations.DurationUnit unit) {
        TimeUnit timeUnit = unit.timeUnit;
        TimeUnit timeUnit2 = TimeUnit.NANOSECONDS;
        // maxNanos is the nanosecond limit expressed in the caller's unit, so 5 seconds fits and
        // encodes as 5,000,000,000 << 1 = 10,000,000,000.
        long maxNanos = timeUnit.convert(4611686018426999999L, timeUnit2);
        if (-maxNanos <= j && j <= maxNanos) {
            long nanosBits = timeUnit2.convert(j, timeUnit) << 1;
            int zeroBits = durations.DurationConstants.zeroBits;
            int mode = durations.DurationState.mode;
            return nanosBits;
        }
        // Millis are clamped to ±(2^62 − 1) so the shift and +1 in encodeMillis cannot overflow;
        // encodeMillis(3) gives 7.
        return encodeMillis(MathUtils.clamp(TimeUnit.MILLISECONDS.convert(j, timeUnit), -4611686018427387903L, 4611686018427387903L));
    }

    public static final long encodeMillis(long millis) {
        int zeroBits = durations.DurationConstants.zeroBits;
        int mode = durations.DurationState.mode;
        return (millis << 1) + 1L;
    }
}
