package a46714;

import androidx.compose.runtime.MonotonicFrameClock;

/** The frame clock a composition's work waits on (Compose's MonotonicFrameClock, obfuscated). */
public final class a90_2 {
    public final MonotonicFrameClock clock;

    public a90_2(MonotonicFrameClock clock) {
        this.clock = clock;
    }
}
