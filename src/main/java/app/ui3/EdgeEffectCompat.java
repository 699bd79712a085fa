/*
 * Wraps EdgeEffect calls that exist only from API 31. Below that level, getDistance reports 0, and
 * onPullDistance falls back to onPull and returns the whole delta as consumed.
 */
package app.ui3;

import android.os.Build;
import android.widget.EdgeEffect;

public abstract class EdgeEffectCompat {
   public static float getDistance(EdgeEffect effect) {
      if (Build.VERSION.SDK_INT >= 31) {
         return effect.getDistance();
      } else {
         return 0.0F;
      }
   }

   public static float onPullDistance(EdgeEffect effect, float deltaDistance, float displacement) {
      if (Build.VERSION.SDK_INT >= 31) {
         return effect.onPullDistance(deltaDistance, displacement);
      } else {
         effect.onPull(deltaDistance, displacement);
         return deltaDistance;
      }
   }
}
