package app.delay;

import java.util.List;

import kotlinx.coroutines.CompletableDeferred;

// A queued text request: the request (its key and the deferred completed when it is done or
// pruned) and the keys of the entries it covers.
public final class DelayedText extends DelayedItem {
   public static final class Request {
      public final String key;
      public final CompletableDeferred deferred;

      public Request(String key, CompletableDeferred deferred) {
         this.key = key;
         this.deferred = deferred;
      }

      public boolean complete(Object value) {
         return deferred.complete(value);
      }
   }

   public final Request request;
   /** The keys (Key) of the entries this request covers. */
   public final List items;

   public DelayedText(Request request, List items) {
      this.request = request;
      this.items = items;
   }
}
