package app.coroutines;

// A running scope that can be cancelled.
public class Scope {
   public volatile boolean cancelled;

   public void cancel() {
      cancelled = true;
   }
}
