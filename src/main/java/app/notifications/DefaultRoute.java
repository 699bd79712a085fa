package app.notifications;

/**
 * A notification page whose first load is still running.
 */
public final class DefaultRoute implements FeedEvent {
    public static final DefaultRoute INSTANCE = new DefaultRoute();

    private DefaultRoute() {
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
