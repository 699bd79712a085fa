/*
 * Supplies an ImageReaderWrapper built around an AuthRequest whose stroke type follows
 * FeatureFlags anew on each call and whose extras hold a ConfigHolder.
 */
package app.ui3;

import app.imaging.ImageReaderWrapper;
import java.util.function.Supplier;

public final class ThemeSupplier implements Supplier {
   public ThemeSource source;

   @Override
   public ImageReaderWrapper get() {
      AuthRequest request = new AuthRequest((byte)10);
      StrokeType strokeType;
      if (FeatureFlags.isThickStrokeEnabled()) {
         strokeType = StrokeType.TYPE_THICK;
      } else {
         strokeType = StrokeType.TYPE_THIN;
      }

      ThemeSource currentSource = this.source;
      request.pageItems = strokeType;
      // The copy takes this supplier's current source reference, so reassigning source here later
      // does not change the copy.
      ThemeSupplier copy = new ThemeSupplier();
      copy.source = currentSource;
      request.extras = new ConfigHolder(copy);
      return new ImageReaderWrapper(request, 0);
   }
}
