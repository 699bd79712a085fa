package app.transition;

// How entering content appears.
public final class AnimatedPart {
   /** The transition with no parts. */
   public static final Object value = new AnimatedPart(new TransitionData(null, null, null, null, null));

   public final TransitionData data;

   public AnimatedPart(TransitionData data) {
      this.data = data;
   }

   // This transition combined with other (this one's parts win).
   public AnimatedPart withConfig(AnimatedPart other) {
      return new AnimatedPart(data.plus(other.data));
   }
}
