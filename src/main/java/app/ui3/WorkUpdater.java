package app.ui3;

import VideoQueryResult.WorkSpecRow;
import androidx.work.Configuration;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;
import androidx.work.impl.model.WorkTagDao;
import androidx.work.impl.utils.EnqueueUtilsKt;

import java.util.List;
import java.util.Set;

/**
 * Replaces the stored spec of an existing unique work with a new one (WorkManager's update of a
 * uniquely named periodic work).
 */
public final class WorkUpdater {

    private WorkUpdater() {
    }

    /** The same for a spec as the unique-work update reads it from the table. */
    public static void updateAndSchedule(Configuration configuration, WorkDatabase db, Object processor, List schedulers, WorkSpecRow newWorkSpec, Set<String> tags) {
        updateAndSchedule(configuration, db, (Processor) processor, (List<Scheduler>) schedulers, newWorkSpec.spec, tags);
    }

    /**
     * Writes newWorkSpec over the stored spec with the same id, keeping the stored state, run
     * count, enqueue time and period count and moving to the next generation, and gives it the
     * tags. A work that is not running right now is taken off the schedulers and scheduled again;
     * a running one keeps its run and the new spec applies from its next run. A finished work is
     * left alone.
     */
    public static void updateAndSchedule(Configuration configuration, WorkDatabase db, Processor processor, List<Scheduler> schedulers, WorkSpec newWorkSpec, Set<String> tags) {
        String workSpecId = newWorkSpec.id;
        WorkSpec oldWorkSpec = db.workSpecDao().getWorkSpec(workSpecId);
        if (oldWorkSpec == null) {
            throw new IllegalArgumentException("Worker with " + workSpecId + " doesn't exist");
        }
        if (oldWorkSpec.state.isFinished()) {
            return;
        }
        if (oldWorkSpec.isPeriodic() != newWorkSpec.isPeriodic()) {
            throw new UnsupportedOperationException("Can't update " + typeName(oldWorkSpec) + " Worker to "
                    + typeName(newWorkSpec) + " Worker. Update operation must preserve worker's type.");
        }
        boolean enqueued = processor.isEnqueued(workSpecId);
        if (!enqueued) {
            for (Scheduler scheduler : schedulers) {
                scheduler.cancel(workSpecId);
            }
        }
        db.runInTransaction(() -> {
            WorkSpecDao workSpecDao = db.workSpecDao();
            WorkTagDao workTagDao = db.workTagDao();
            WorkSpec updated = new WorkSpec(workSpecId, oldWorkSpec.state, newWorkSpec.workerClassName,
                    newWorkSpec.inputMergerClassName, newWorkSpec.input, newWorkSpec.output,
                    newWorkSpec.initialDelay, newWorkSpec.intervalDuration, newWorkSpec.flexDuration,
                    newWorkSpec.constraints, oldWorkSpec.runAttemptCount, newWorkSpec.backoffPolicy,
                    newWorkSpec.backoffDelayDuration, oldWorkSpec.lastEnqueueTime,
                    newWorkSpec.minimumRetentionDuration, newWorkSpec.scheduleRequestedAt,
                    newWorkSpec.expedited, newWorkSpec.outOfQuotaPolicy, oldWorkSpec.getPeriodCount(),
                    oldWorkSpec.getGeneration() + 1, oldWorkSpec.getNextScheduleTimeOverride(),
                    oldWorkSpec.getNextScheduleTimeOverrideGeneration(), newWorkSpec.getStopReason());
            workSpecDao.updateWorkSpec(EnqueueUtilsKt.wrapInConstraintTrackingWorkerIfNeeded(schedulers, updated));
            workTagDao.deleteByWorkSpecId(workSpecId);
            workTagDao.insertTags(workSpecId, tags);
            if (!enqueued) {
                workSpecDao.markWorkSpecScheduled(workSpecId, WorkSpec.SCHEDULE_NOT_REQUESTED_YET);
                db.workProgressDao().delete(workSpecId);
            }
        });
        if (!enqueued) {
            Schedulers.schedule(configuration, db, schedulers);
        }
    }

    private static String typeName(WorkSpec spec) {
        return spec.isPeriodic() ? "Periodic" : "OneTime";
    }
}
