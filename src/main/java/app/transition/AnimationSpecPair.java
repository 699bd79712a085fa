package app.transition;

// A slide: the offset it starts from and the animation spec it runs with.
public final class AnimationSpecPair {
   public final Object offset;
   public final Object spec;

   public AnimationSpecPair(Object offset, Object spec) {
      this.offset = offset;
      this.spec = spec;
   }
}
