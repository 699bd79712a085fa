package app.transition;

// How leaving content disappears.
public final class TrailingAnimatedPart {
   /** The transition with no parts. */
   public static final Object value = new TrailingAnimatedPart(new TransitionData(null, null, null, null, null));

   public final TransitionData data;

   public TrailingAnimatedPart(TransitionData data) {
      this.data = data;
   }

   // This transition combined with other (this one's parts win).
   public TrailingAnimatedPart withConfig(TrailingAnimatedPart other) {
      return new TrailingAnimatedPart(data.plus(other.data));
   }
}
