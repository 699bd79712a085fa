/*
 * A marker type with no members; Ready is the event shown implementing it.
 */
package app.notifications;

public interface FeedEvent {
}
