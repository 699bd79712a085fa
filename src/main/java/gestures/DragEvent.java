package gestures;

// One drag step: the packed offset moved, and whether the direction is reversed.
public final class DragEvent {
   public final long delta;
   public final boolean reversed;

   public DragEvent(long delta, boolean reversed) {
      this.delta = delta;
      this.reversed = reversed;
   }
}
