package app.camera.pipe;

import kotlinx.coroutines.Job;

/**
 * A deferred use of a camera: source.source is the flow its loop runs over; subscription is
 * cancelled once that loop completes (CameraSuspendLambda body 14).
 */
public final class DeferrableOwner {
    public final Source source;
    public final Job subscription;

    public DeferrableOwner(Source source, Job subscription) {
        this.source = source;
        this.subscription = subscription;
    }

    /** Holds the flow the owner's loop runs over. */
    public static final class Source {
        public final Object source;

        public Source(Object source) {
            this.source = source;
        }
    }
}
