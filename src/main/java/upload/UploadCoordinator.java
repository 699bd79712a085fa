package upload;

import app.chat2.PostDraftStore;

import eventstore.EventStore;

/**
 * Stores an event and then has the upload scheduled: the event store and the scheduler that
 * PostDraftStore's store step uses.
 */
public final class UploadCoordinator {
    public final EventStore eventStore;
    public final PostDraftStore scheduler;

    public UploadCoordinator(EventStore eventStore, PostDraftStore scheduler) {
        this.eventStore = eventStore;
        this.scheduler = scheduler;
    }
}
