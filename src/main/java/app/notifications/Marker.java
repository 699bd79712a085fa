/*
 * Declares Marker, an interface that has no members at all.
 */
package app.notifications;

public interface Marker {
}
