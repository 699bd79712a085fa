package gestures;

// Sums deltas until they are flushed to a callback.
public final class DeltaAccumulator {
   public float pending;

   public void add(float delta) {
      pending += delta;
   }
}
