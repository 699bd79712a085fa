package app.topic.presenter;

/**
 * The model side of a TopicHost; the host hands it out through getModel.
 */
public interface CompactHashMap {
}
