package auth;

import events.Event;

// Hands the auth flow's events to its one listener (DispatchRunnable kind 28 sends it an event of type 4).
public final class Dispatcher {
   public final Listener listener;

   public Dispatcher(Listener listener) {
      this.listener = listener;
   }

   public interface Listener {
      void onEvent(Event event);
   }
}
