package app.notifications;

// The notification feed's load state.
public class FeedState {
   public static final FeedState LOADING = new FeedState();
}
