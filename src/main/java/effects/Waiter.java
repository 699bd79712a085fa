package effects;

import continuations.Resumable;

// Someone waiting for a task to end; resumable is cleared once it is resumed.
public final class Waiter {
   public Resumable resumable;

   public Waiter(Resumable resumable) {
      this.resumable = resumable;
   }
}
