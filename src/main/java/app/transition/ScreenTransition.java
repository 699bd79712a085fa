package app.transition;

// What a screen change runs: the entering content's transition and the leaving content's.
public final class ScreenTransition {
   public final AnimatedPart enter;
   public final TrailingAnimatedPart exit;

   public ScreenTransition(AnimatedPart enter, TrailingAnimatedPart exit) {
      this.enter = enter;
      this.exit = exit;
   }
}
