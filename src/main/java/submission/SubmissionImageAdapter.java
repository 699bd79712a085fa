package submission;

/**
 * The adapter of a photo submission's images (PhotoSubmissionActivity's imageAdapter).
 */
public interface SubmissionImageAdapter {
}
