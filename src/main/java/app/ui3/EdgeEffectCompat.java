package app.ui3;

import android.os.Build;
import android.widget.EdgeEffect;
import app.widget.EdgeEffectApi31;

public abstract class EdgeEffectCompat {
   /**
    * Below API 31 the distance is always 0.
    */
   public static float getDistance(EdgeEffect effect) {
      if (Build.VERSION.SDK_INT >= 31) {
         return EdgeEffectApi31.getDistance(effect);
      } else {
         return 0.0F;
      }
   }

   public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
      if (Build.VERSION.SDK_INT >= 31) {
         return EdgeEffectApi31.onPullDistance(effect, deltaDistance, displacement);
      } else {
         // Below API 31 the full delta is applied and reported as consumed.
         effect.onPull(deltaDistance, displacement);
         return deltaDistance;
      }
   }
}
