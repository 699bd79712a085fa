package app.topic.presenter;

/**
 * The view side of a TopicHost; the host hands it out through getView.
 */
public interface ActivityModel {
}
