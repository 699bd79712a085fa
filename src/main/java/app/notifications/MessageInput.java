package app.notifications;

/**
 * Input whose IME send action submits what was typed.
 */
public interface MessageInput {
    void send();
}
