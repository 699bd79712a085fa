package preference;

/**
 * Listens to the post detail's preferences (TopicPostDetail's preferenceListener).
 */
public interface DetailPreferenceListener {
}
