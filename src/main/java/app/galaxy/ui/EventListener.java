/*
 * Callback for a dismissal and for events that carry an integer code and two strings.
 */
package app.galaxy.ui;

public interface EventListener {
    void onDismiss();

    void onEventTriggered(int code, String first, String second);
}
