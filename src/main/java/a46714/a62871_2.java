package a46714;

import androidx.compose.runtime.MonotonicFrameClockKt;

/** Frame clock lookups (Compose runtime, obfuscated): a29616 is the clock of a context; fails when it has none. */
public final class a62871_2 {
    private a62871_2() {
    }

    public static a90_2 a29616(a13149.a48561_2 context) {
        return new a90_2(MonotonicFrameClockKt.getMonotonicFrameClock(context.context));
    }
}
