package app.notifications;

/**
 * The chat list while its conversations are still loading. It is one shared instance, and the
 * list builder tells it apart from the loaded and error states by equality.
 */
public final class ChatLoading implements Marker {
    public static final ChatLoading INSTANCE = new ChatLoading();

    private ChatLoading() {
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
