package listeners;

import java.util.concurrent.CopyOnWriteArrayList;

// Listeners notified in the order they were added; safe to change while notifying.
public final class ListenerSet {
   public final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();

   public void add(Object listener) {
      listeners.add(listener);
   }

   public void remove(Object listener) {
      listeners.remove(listener);
   }
}
