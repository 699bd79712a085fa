package observers;

// Wraps an observer so it can sit in a listener set.
public final class ObserverListener {
   public final Object observer;
   public final byte kind;

   public ObserverListener(Object observer, byte kind) {
      this.observer = observer;
      this.kind = kind;
   }
}
