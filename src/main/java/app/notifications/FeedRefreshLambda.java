/*
 * A three-argument suspending callback that takes a release velocity and decides whether the pull
 * should settle. It passes that choice, together with the captured pull state, to
 * NotificationsKt.startLoad. invoke builds a fresh copy holding the velocity in releaseVelocity,
 * then runs a45711 on that copy at once with Unit.
 */
package app.notifications;

import app.ui2.a12861_2;

public final class FeedRefreshLambda extends a20038.a46990_2 implements kotlin.jvm.functions.Function3 {
   /**
    * invoke sets this on the fresh copy before a45711 runs, and a45711 reads it as the release
    * velocity.
    */
   public float releaseVelocity;
   public final float $maxPull;
   public final float $triggerPull;
   public final androidx.compose.runtime.MutableFloatState $velocity;
   public final a51258.a43628_2 $scope;
   public final androidx.compose.runtime.State $pullState$delegate;
   public final androidx.compose.runtime.MutableFloatState $anchor$delegate;
   public final float $settleToMaxPull;

   public FeedRefreshLambda(
      float triggerPull,
      float maxPull,
      androidx.compose.runtime.MutableFloatState velocity,
      a51258.a43628_2 scope,
      androidx.compose.runtime.State pullState,
      androidx.compose.runtime.MutableFloatState anchor,
      float settleToMaxPull,
      a13149.a90_2 continuation
   ) {
      super(3, continuation);
      this.$triggerPull = triggerPull;
      this.$maxPull = maxPull;
      this.$velocity = velocity;
      this.$scope = scope;
      this.$pullState$delegate = pullState;
      this.$anchor$delegate = anchor;
      this.$settleToMaxPull = settleToMaxPull;
   }

   @Override
   public final Object a45711(Object result) {
      float velocity = this.releaseVelocity;
      a12861_2.a22761(result);
      boolean settle;
      // settle is true only when $velocity is negative and one of two cases holds. Either the
      // release velocity is at most -$triggerPull, or it is below $triggerPull while $velocity is
      // at or beyond -0.35 times $maxPull. Example: with maxPull 100, triggerPull 50, $velocity
      // -40 and release 10, settle is true because -40 <= -35.
      if (this.$velocity.getFloatValue() >= 0.0F) {
         settle = false;
      } else if (velocity <= -this.$triggerPull) {
         settle = true;
      } else if (!(velocity >= this.$triggerPull) && this.$velocity.getFloatValue() <= -this.$maxPull * 0.35F) {
         settle = true;
      } else {
         settle = false;
      }

      NotificationsKt.startLoad(
         this.$scope,
         this.$pullState$delegate,
         this.$velocity,
         this.$anchor$delegate,
         this.$maxPull,
         this.$settleToMaxPull,
         settle,
         velocity
      );
      return kotlin.Unit.INSTANCE;
   }

   @Override
   public final Object invoke(Object scope, Object velocity, Object continuation) {
      float releaseVelocity = ((Number) velocity).floatValue();
      FeedRefreshLambda lambda = new FeedRefreshLambda(
         this.$triggerPull, this.$maxPull, this.$velocity, this.$scope, this.$pullState$delegate, this.$anchor$delegate, this.$settleToMaxPull, (a13149.a90_2) continuation
      );
      lambda.releaseVelocity = releaseVelocity;
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      // a45711 runs synchronously on the copy before invoke returns Unit.
      lambda.a45711(unit);
      return unit;
   }
}
