/*
 * Receives per-frame FrameMetrics callbacks and appends the metric 8 value, stamped with
 * System.nanoTime, to the metric ring of a shared FrameStats.
 */
package app.perf;

import android.view.FrameMetrics;
import android.view.Window;

public final class FrameMetricsListener implements Window.OnFrameMetricsAvailableListener {
    public final FrameStats stats;

    public FrameMetricsListener(FrameStats stats) {
        this.stats = stats;
    }

    @Override
    public void onFrameMetricsAvailable(Window window, FrameMetrics metrics, int dropCount) {
        FrameStats ref = this.stats;
        long now = System.nanoTime();
        long total = metrics.getMetric(8);
        // Locks the FrameStats, which doFrame reads on another thread; negative values are
        // dropped, the index wraps at 4096 and the count stops at 4096.
        synchronized (ref) {
            if (total >= 0L) {
                ref.metricTimes[ref.metricWriteIndex] = now;
                ref.metricValues[ref.metricWriteIndex] = total;
                ref.metricWriteIndex = (ref.metricWriteIndex + 1) % 4096;
                ref.metricCount = Math.min(ref.metricCount + 1, 4096);
            }
        }
    }
}
