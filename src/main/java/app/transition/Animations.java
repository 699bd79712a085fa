package app.transition;

import app.badge.BadgeView;

// Fade transitions; spec null means the default spec, a set bit 1 in mask means spec is absent.
public final class Animations {
   /** No badge takes part in these transitions. */
   public static final BadgeView BADGE_VIEW = null;
   /** Stands for the default fade spec. */
   public static final Object DEFAULT_SPEC = new Object();

   private Animations() {
   }

   // A fade-in with spec.
   public static AnimatedPart createAnimatedPart(Object spec, int mask) {
      return new AnimatedPart(new TransitionData((mask & 1) != 0 || spec == null ? DEFAULT_SPEC : spec, null, null, null, null));
   }

   // A fade-out with spec.
   public static TrailingAnimatedPart createTrailingPart(Object spec, int mask) {
      return new TrailingAnimatedPart(new TransitionData((mask & 1) != 0 || spec == null ? DEFAULT_SPEC : spec, null, null, null, null));
   }

   public static AnimatedPart create$default(Object spec, int mask) {
      return createAnimatedPart(spec, mask);
   }

   public static TrailingAnimatedPart createTrailing$default(Object spec, int mask) {
      return createTrailingPart(spec, mask);
   }
}
