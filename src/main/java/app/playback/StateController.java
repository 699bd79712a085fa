package app.playback;

import android.os.SystemClock;

import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter;
import androidx.media3.exoplayer.upstream.SlidingPercentile;

import app.reflect.Internals;

/**
 * Applies state changes to a {@link BaseProbe}: records a transition and
 * resets the probe's counters and tracked events when the new state needs it.
 */
public final class StateController {

    public final DefaultBandwidthMeter probe;

    public StateController(DefaultBandwidthMeter probe) {
        this.probe = probe;
    }

    /**
     * Attempts to move the probe to a new state.
     *
     * - Ignored unless the current state is 0 or the probe is locked.
     * - Ignored if the state is unchanged.
     * - States 1, 0 and 8 only store the raw state value.
     * - Any other state: records a transition with the accumulated value
     *   and the elapsed time, then resets the counters and clears the
     *   tracked events.
     */
    public final void setState(int newState) {
        // Locking the probe keeps the state check, the transition record and the counter reset
        // together for any code that also synchronizes on the probe.
        synchronized (probe) {
            int current = (int) Internals.get(probe, "networkType");

            // Only proceed from state 0 or when the probe is locked
            if (current != 0 && !(boolean) Internals.get(probe, "resetOnNetworkTypeChange")) return;

            // Ignore if same state
            if (current == newState) return;

            // Update raw state
            Internals.set(probe, "networkType", newState);

            // States 1, 0 and 8: just store the state, don't record a transition
            if (newState == 1 || newState == 0 || newState == 8) return;

            // Update the "state value" based on the state mapping
            Internals.set(probe, "bitrateEstimate", Internals.call(probe, "getInitialBitrateEstimateForNetworkType", newState));

            // Monotonic clock, so wall-clock changes do not affect the delta. The first transition
            // gets delta 0, and the int cast wraps after 2^31 ms (about 24.8 days).
            long now = SystemClock.elapsedRealtime();

            // How much time passed since the last state change
            int delta = (int) Internals.get(probe, "streamCount") > 0
                    ? (int) (now - (long) Internals.get(probe, "sampleStartTimeMs"))
                    : 0;

            // Record one transition event with the accumulated counter,
            // the new value and the elapsed time
            Internals.call(probe, "maybeNotifyBandwidthSample",
                    delta,
                    Internals.get(probe, "sampleBytesTransferred"),
                    Internals.get(probe, "bitrateEstimate"));

            // Reset tracking counters for the next state
            Internals.set(probe, "sampleStartTimeMs", now);
            // Cleared only after recordTransition has read accumulated, so the recorded value
            // covers the whole previous state.
            Internals.set(probe, "sampleBytesTransferred", 0L);
            Internals.set(probe, "totalBytesTransferred", 0L);
            Internals.set(probe, "totalElapsedTimeMs", 0L);

            SlidingPercentile tracker = (SlidingPercentile) Internals.get(probe, "slidingPercentile");
            ((java.util.ArrayList) Internals.get(tracker, "samples")).clear();
            Internals.set(tracker, "currentSortOrder", -1);
            Internals.set(tracker, "nextSampleIndex", 0);
            Internals.set(tracker, "totalWeight", 0);
        }
    }
}
