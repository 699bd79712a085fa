package app.ui3;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationState;
import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.foundation.gestures.ScrollScope;

import app.coroutines.Scope;
import app.reflect.Internals;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * The top-level steps of the app's copy of Compose's snap fling (SnapFlingBehavior.kt) that the
 * app.anim classes call. runAnimate (animateWithTarget) and runSettle (animateDecay) are the
 * library's own suspend functions, private there, so they are reached through Internals; move and
 * applyStep are the per-frame helpers of their animation blocks (FlingStep).
 */
public final class AnimationRunner {
   private static final String SNAP_FLING = "androidx.compose.foundation.gestures.snapping.SnapFlingBehaviorKt";

   private AnimationRunner() {
   }

   /**
    * value held at target: a positive target caps it, a negative one floors it, and a target of 0
    * gives 0.
    */
   public static float move(float value, float target) {
      if (target == 0.0F) {
         return 0.0F;
      }
      return target > 0.0F ? Math.min(value, target) : Math.max(value, target);
   }

   /**
    * Scrolls by delta, tells onAnimationStep the part consumed, and cancels the animation when
    * more than half a pixel was left unconsumed.
    */
   public static void applyStep(Scope scope, ScrollScope runner, Function1 onAnimationStep, float delta) {
      float consumed = runner.scrollBy(delta);
      onAnimationStep.invoke(consumed);
      if (Math.abs(delta - consumed) > 0.5F) {
         scope.cancel();
      }
   }

   /** Animates the scroll toward targetOffset, stopping early at cancelOffset. */
   public static Object runAnimate(ScrollScope scope, float targetOffset, float cancelOffset, AnimationState animationState, AnimationSpec animationSpec, Function1 onAnimationStep, Continuation continuation) {
      return Internals.callStatic(SNAP_FLING, "animateWithTarget", scope, targetOffset, cancelOffset, animationState, animationSpec, onAnimationStep, continuation);
   }

   /** Lets the fling decay, ending once it has travelled targetOffset. */
   public static Object runSettle(ScrollScope scope, float targetOffset, AnimationState animationState, DecayAnimationSpec decayAnimationSpec, Function1 onAnimationStep, Continuation continuation) {
      return Internals.callStatic(SNAP_FLING, "animateDecay", scope, targetOffset, animationState, decayAnimationSpec, onAnimationStep, continuation);
   }
}
