package app.handles;

import java.util.concurrent.atomic.AtomicInteger;

// A shared counter; offset is the eased value kept next to it.
public class Counter extends AtomicInteger {
   public float offset;

   public Counter() {
   }

   public Counter(int initialValue) {
      super(initialValue);
   }
}
