package app.holder;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;

import eventstore.EventStore;

/**
 * The event store and the scheduler that its pending contexts are scheduled on again at start.
 */
public final class SharedHolder {
    public final EventStore eventStore;
    public final WorkScheduler scheduler;

    public SharedHolder(EventStore eventStore, WorkScheduler scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }
}
