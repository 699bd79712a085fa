package anim;

import kotlin.jvm.functions.Function1;

// One run of an animation from start to end under spec; velocity is the start velocity or null.
public final class Animation {
   public final AnimSpec spec;
   public final Function1 converter;
   public final Object start;
   public final Object end;
   public final Object velocity;

   public Animation(AnimSpec spec, Function1 converter, Object start, Object end, Object velocity) {
      this.spec = spec;
      this.converter = converter;
      this.start = start;
      this.end = end;
      this.velocity = velocity;
   }

   // The value at playTimeMillis: linear from start to end over the spec's duration.
   public float valueAt(long playTimeMillis) {
      float from = ((Number) converter.invoke(start)).floatValue();
      float to = ((Number) converter.invoke(end)).floatValue();
      long active = playTimeMillis - spec.delayMillis;
      if (active <= 0) {
         return from;
      }
      if (spec.durationMillis <= 0 || active >= spec.durationMillis) {
         return to;
      }
      return from + (to - from) * active / spec.durationMillis;
   }
}
