/*
 * An immutable feed event holding the feed, its page, whether more can load, load-more progress
 * and error, and whether a refresh finished. equals, hashCode and toString cover all six fields. A
 * shorter constructor fixes isLoadingMore to false and loadMoreError to null. copy$default builds
 * a new value in which only feed, isLoadingMore and loadMoreError can differ from the source.
 */
package app.notifications;

public final class Ready implements FeedEvent {
   public final NotificationFeed feed;
   public final int page;
   public final boolean hasMore;
   public final boolean isLoadingMore;
   /**
    * Null when there is no load-more error, and hashCode maps null to 0.
    */
   public final String loadMoreError;
   public final boolean refreshComplete;

   public Ready(NotificationFeed feed, int page, boolean hasMore, boolean isLoadingMore, String loadMoreError, boolean refreshComplete) {
      this.feed = feed;
      this.page = page;
      this.hasMore = hasMore;
      this.isLoadingMore = isLoadingMore;
      this.loadMoreError = loadMoreError;
      this.refreshComplete = refreshComplete;
   }

   // Bit 32 of mask forces refreshComplete to true.
   public Ready(NotificationFeed feed, int page, boolean hasMore, boolean refreshComplete, int mask) {
      // With mask 32 and refreshComplete false, the result still has refreshComplete true; no
      // other mask bit has any effect here.
      this(feed, page, hasMore, false, (String)null, (mask & 32) != 0 ? true : refreshComplete);
   }

   // Each set bit in mask takes the matching value from ready instead of the argument.
   public static Ready copy$default(Ready ready, NotificationFeed feed, boolean isLoadingMore, String loadMoreError, int mask) {
      NotificationFeed newFeed = feed;
      if ((mask & 1) != 0) {
         newFeed = ready.feed;
      }

      // page, hasMore and refreshComplete always come from ready, whatever mask holds. Example:
      // mask 9 keeps ready's feed and isLoadingMore, but takes loadMoreError from the argument.
      int page = ready.page;
      boolean hasMore = ready.hasMore;
      boolean newIsLoadingMore = isLoadingMore;
      if ((mask & 8) != 0) {
         newIsLoadingMore = ready.isLoadingMore;
      }

      String newLoadMoreError = loadMoreError;
      if ((mask & 16) != 0) {
         newLoadMoreError = ready.loadMoreError;
      }

      boolean refreshComplete = ready.refreshComplete;
      return new Ready(newFeed, page, hasMore, newIsLoadingMore, newLoadMoreError, refreshComplete);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Ready)) {
         return false;
      } else {
         Ready ready = (Ready)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.feed, ready.feed)) {
            return false;
         } else if (this.page != ready.page) {
            return false;
         } else if (this.hasMore != ready.hasMore) {
            return false;
         } else if (this.isLoadingMore != ready.isLoadingMore) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.loadMoreError, ready.loadMoreError)) {
            return false;
         } else {
            return this.refreshComplete == ready.refreshComplete;
         }
      }
   }

   @Override
   public final int hashCode() {
      // feed.hashCode() is called directly, so feed must be non-null here, whereas loadMoreError
      // is null-checked.
      int result = this.feed.hashCode() * 31;
      // Each field is folded in with a multiply-by-31 step over the same fields that equals
      // compares, so equal values get equal hashes.
      result = (((result + this.page) * 31 + Boolean.hashCode(this.hasMore)) * 31 + Boolean.hashCode(this.isLoadingMore)) * 31;
      String loadMoreError = this.loadMoreError;
      result = (result + (loadMoreError == null ? 0 : loadMoreError.hashCode())) * 31;
      return Boolean.hashCode(this.refreshComplete) + result;
   }

   @Override
   public final String toString() {
      NotificationFeed feed = this.feed;
      int page = this.page;
      boolean hasMore = this.hasMore;
      boolean isLoadingMore = this.isLoadingMore;
      String loadMoreError = this.loadMoreError;
      boolean refreshComplete = this.refreshComplete;
      // Produces text such as Ready(feed=..., page=2, hasMore=true, isLoadingMore=false,
      // loadMoreError=null, refreshComplete=false).
      StringBuilder builder = new StringBuilder("Ready(feed=");
      builder.append(feed);
      builder.append(", page=");
      builder.append(page);
      builder.append(", hasMore=");
      builder.append(hasMore);
      builder.append(", isLoadingMore=");
      builder.append(isLoadingMore);
      builder.append(", loadMoreError=");
      builder.append(loadMoreError);
      builder.append(", refreshComplete=");
      builder.append(refreshComplete);
      builder.append(")");
      return builder.toString();
   }
}
