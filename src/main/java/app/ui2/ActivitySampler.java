/*
 * Counts how many entries of the source report active at one shared elapsed-realtime reading, and
 * returns the total entry count together with the active count.
 */
package app.ui2;

import android.os.SystemClock;

public abstract class ActivitySampler {

    public static sampling.ActivitySample sampleActivity(sources.ActivitySource source) {
        long uptime = SystemClock.elapsedRealtime();
        int count = source.length();
        int activeCount = 0;
        for (int i = 0; i < count; i++) {
            if (source.isActive(i, uptime)) {
                activeCount++;
            }
        }
        return new sampling.ActivitySample(count, activeCount);
    }
}
