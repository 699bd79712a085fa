package anim;

// How an animation runs: its duration in milliseconds and its delay.
public final class AnimSpec {
   public final int durationMillis;
   public final int delayMillis;

   public AnimSpec(int durationMillis, int delayMillis) {
      this.durationMillis = durationMillis;
      this.delayMillis = delayMillis;
   }
}
