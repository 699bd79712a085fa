package scheduling;

import java.util.Set;

/** Back-off settings and job constraints for one upload priority. */
public final class PriorityConfig {
    /** Base delay in ms that the back-off grows from. */
    public final long delta;
    /** Upper bound in ms for any computed delay. */
    public final long maxAllowedDelay;
    public final Set flags;

    public PriorityConfig(long delta, long maxAllowedDelay, Set flags) {
        this.delta = delta;
        this.maxAllowedDelay = maxAllowedDelay;
        this.flags = flags;
    }
}
