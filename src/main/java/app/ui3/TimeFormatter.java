/*
 * Formats a playback position given in milliseconds as clock text. Leftover milliseconds are
 * dropped, so 59999 shows 00:59 and 3725000 shows 1:02:05.
 */
package app.ui3;

import java.util.Locale;

/**
 * 播放时间文本：mm:ss，满一小时为 h:mm:ss；负数按 0 计
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String formatMillis(long millis) {
        long totalSeconds = Math.max(0L, millis) / 1000L;
        long hours = totalSeconds / 3600L;
        // Minutes wrap at 60 because whole hours are shown in their own field.
        long minutes = totalSeconds / 60L % 60L;
        long seconds = totalSeconds % 60L;
        return hours > 0
                ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /** Same as formatMillis. */
    public static String formatTime(long millis) {
        return formatMillis(millis);
    }
}
