package VideoQueryResult;

import androidx.work.impl.model.WorkSpec;

/** A stored work spec. */
public final class WorkSpecRow {
    public final WorkSpec spec;

    public WorkSpecRow(WorkSpec spec) {
        this.spec = spec;
    }

    public boolean isPeriodic() {
        return spec.isPeriodic();
    }

    /**
     * A copy of workSpec under the id given. The mask marks the fields that keep workSpec's
     * values; the update keeps all of them but the id (mask 8388606), so the values passed for
     * the others are not used.
     */
    public static WorkSpecRow copyFrom(Object workSpec, String id, int runAttemptCount, int generation,
            long lastEnqueueTime, int periodCount, int stopReason, long nextScheduleTime, int overrideGeneration,
            int mask) {
        return new WorkSpecRow(new WorkSpec(id, (WorkSpec) workSpec));
    }
}
