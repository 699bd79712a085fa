package app.countdown;

import java.util.ArrayList;
import java.util.List;

// A countdown of pending parts: complete() runs the waiting actions once count reaches 0;
// failure records a count that went below 0.
public final class CountdownState {
   public final Object lock = new Object();
   public long count;
   public boolean finished;
   public Throwable failure;
   private final List<Runnable> onComplete = new ArrayList<>();

   public CountdownState(long count) {
      this.count = count;
   }

   public void whenComplete(Runnable action) {
      synchronized (lock) {
         if (!finished) {
            onComplete.add(action);
            return;
         }
      }
      action.run();
   }

   public void complete() {
      List<Runnable> actions;
      synchronized (lock) {
         if (finished) {
            return;
         }
         finished = true;
         actions = new ArrayList<>(onComplete);
         onComplete.clear();
      }
      for (Runnable action : actions) {
         action.run();
      }
   }
}
