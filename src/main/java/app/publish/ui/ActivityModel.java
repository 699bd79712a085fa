package app.publish.ui;

/**
 * The model the publish screen keeps for its page (TopicPublish.activityModel). Nothing reads a
 * member of it yet; the screen hands it out whole.
 */
public final class ActivityModel {
}
