/*
 * Converts a display's rounded corner into RoundedCornerInfo on API 31 and later. It returns null
 * on older versions, when the display reports no corner at that position, or when the corner's
 * position is outside 0–3.
 */
package app.ui3;

import android.os.Build;
import android.view.Display;
import android.view.RoundedCorner;
import app.callbacks2.Interpolation;
import app.display.RoundedCornerInfo;
import Logs.Logger2;

public abstract class RoundedCornerHelper {
   public static RoundedCornerInfo getRoundedCornerInfo(Display display, int cornerPosition) {
      if (Build.VERSION.SDK_INT >= 31) {
         RoundedCorner corner = display.getRoundedCorner(cornerPosition);
         if (corner != null) {
            int position = corner.getPosition();
            int mappedPosition;
            // Positions 0 to 3 map to the same values; any other value is logged and yields null.
            if (position != 0) {
               if (position != 1) {
                  if (position != 2) {
                     if (position != 3) {
                        Logger2.error(Interpolation.concat(position, "Invalid position: "));
                        return null;
                     }

                     mappedPosition = 3;
                  } else {
                     mappedPosition = 2;
                  }
               } else {
                  mappedPosition = 1;
               }
            } else {
               mappedPosition = 0;
            }

            int radius = corner.getRadius();
            // Radius and center are taken from the platform corner unchanged.
            return new RoundedCornerInfo(mappedPosition, radius, corner.getCenter());
         }
      }

      return null;
   }
}
