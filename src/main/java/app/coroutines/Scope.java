package app.coroutines;

import app.chat.ChatActivityHolder;

// A running scope that can be cancelled.
public class Scope {
   public volatile boolean cancelled;
   /** The value reached so far, for a scope that runs an animation (FlingStep reads it each frame). */
   public ChatActivityHolder animated;

   public void cancel() {
      cancelled = true;
   }
}
