package app.playback;

import android.os.SystemClock;

/**
 * Applies state changes to a {@link BaseProbe}: records a transition and
 * resets the probe's counters and tracked events when the new state needs it.
 */
public final class StateController {

    public final BaseProbe probe;

    public StateController(BaseProbe probe) {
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
            int current = probe.state;

            // Only proceed from state 0 or when the probe is locked
            if (current != 0 && !probe.locked) return;

            // Ignore if same state
            if (current == newState) return;

            // Update raw state
            probe.state = newState;

            // States 1, 0 and 8: just store the state, don't record a transition
            if (newState == 1 || newState == 0 || newState == 8) return;

            // Update the "state value" based on the state mapping
            probe.value = probe.stateValue(newState);

            // Monotonic clock, so wall-clock changes do not affect the delta. The first transition
            // gets delta 0, and the int cast wraps after 2^31 ms (about 24.8 days).
            long now = SystemClock.elapsedRealtime();

            // How much time passed since the last state change
            int delta = probe.transitionCount > 0
                    ? (int) (now - probe.lastChangeTime)
                    : 0;

            // Record one transition event with the accumulated counter,
            // the new value and the elapsed time
            probe.recordTransition(
                    probe.accumulated,
                    probe.value,
                    delta);

            // Reset tracking counters for the next state
            probe.lastChangeTime = now;
            // Cleared only after recordTransition has read accumulated, so the recorded value
            // covers the whole previous state.
            probe.accumulated = 0L;
            probe.activeTime = 0L;
            probe.bufferedTime = 0L;

            ColorSwatchClickListener tracker = probe.eventTracker;
            tracker.events.clear();
            tracker.lastEventIndex = -1;
            tracker.eventCount = 0;
            tracker.errorCount = 0;
        }
    }
}
