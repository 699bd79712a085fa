package app.notifications;

import java.util.List;

// Copies of feed states.
public final class FeedStates {
   private FeedStates() {
   }

   // The loaded state with its items replaced.
   public static LoadedFeedState withItems(LoadedFeedState state, List items) {
      return new LoadedFeedState(items, state.hasMore);
   }
}
