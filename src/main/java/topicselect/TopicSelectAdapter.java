package topicselect;

/**
 * The adapter of the topic picker (TopicSelectActivity's topicAdapter).
 */
public interface TopicSelectAdapter {
}
