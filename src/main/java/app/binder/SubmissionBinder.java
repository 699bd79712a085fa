package app.binder;

/**
 * Binds a photo submission's form (PhotoSubmissionActivity's submissionBinder).
 */
public interface SubmissionBinder {
}
