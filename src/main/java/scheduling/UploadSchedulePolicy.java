package scheduling;

import com.google.android.datatransport.Priority;

import java.util.Map;

/** Per-priority upload settings and the delay before the next upload attempt. */
public final class UploadSchedulePolicy {
    /** Priority -> PriorityConfig. */
    public final Map configs;

    public UploadSchedulePolicy(Map configs) {
        this.configs = configs;
    }

    /**
     * The delay before attempt attemptNumber: an exponential back-off from the priority's delta, at
     * least the time left until the backend's next allowed call (nextCallTime, wall clock ms), at
     * most the priority's maximum delay.
     */
    public long computeDelay(Priority priority, long nextCallTime, int attemptNumber) {
        PriorityConfig config = (PriorityConfig) configs.get(priority);
        long timeDiff = nextCallTime - System.currentTimeMillis();
        return Math.min(Math.max(backoff(attemptNumber, config.delta), timeDiff), config.maxAllowedDelay);
    }

    private static long backoff(int attemptNumber, long delta) {
        int attemptCoefficient = attemptNumber - 1;
        long deltaBase = delta > 1 ? delta : 2;
        long logValue = (long) (Math.log(10000) / Math.log(deltaBase * attemptCoefficient));
        return (long) (Math.pow(3, attemptCoefficient) * delta * Math.max(1, logValue));
    }
}
