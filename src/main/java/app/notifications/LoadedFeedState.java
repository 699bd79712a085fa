package app.notifications;

import java.util.List;

// A loaded feed page: its items and whether more can be loaded.
public final class LoadedFeedState extends FeedState {
   public final List items;
   public final boolean hasMore;

   public LoadedFeedState(List items, boolean hasMore) {
      this.items = items;
      this.hasMore = hasMore;
   }
}
