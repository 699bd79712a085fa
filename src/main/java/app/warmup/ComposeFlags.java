package app.warmup;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Process-wide flags of the Compose warm-up: warmUpStarted while a warm-up probe is being set up
 * (set back to false when the activity can't take the probe), enabled once a probe has composed.
 */
public final class ComposeFlags {
    public static final AtomicBoolean warmUpStarted = new AtomicBoolean(false);

    public static final AtomicBoolean enabled = new AtomicBoolean(false);

    private ComposeFlags() {
    }
}
