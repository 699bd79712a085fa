/*
 * Contract for hosts that expose an ActivityModel view and a CompactHashMap model.
 */
package app.topic.presenter;

public interface TopicHost {
    ActivityModel getView();

    CompactHashMap getModel();
}
