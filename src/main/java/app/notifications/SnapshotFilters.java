package app.notifications;

import java.util.ArrayList;

/**
 * State of the feed's exposure uploads, as TaskResultHandler type 1 settles one batch.
 */
public final class SnapshotFilters {
    private SnapshotFilters() {
    }

    /** Exposures waiting to be sent, whether a batch is in flight, and when the next may go. */
    public static final class ExposureRecord {
        public final ArrayList pending = new ArrayList();
        public boolean uploading;
        /** elapsedRealtime before which no batch is sent after a failed one. */
        public long nextAttemptAt;
    }
}
