package vision;

import android.media.Image;

/**
 * A camera frame handed to the scanner: the media image and how far it must be turned, in degrees
 * clockwise, to stand upright.
 */
public final class ImageProxy {
   public final Image image;
   public final int rotationDegrees;

   private ImageProxy(Image image, int rotationDegrees) {
      this.image = image;
      this.rotationDegrees = rotationDegrees;
   }

   /**
    * The rotation must be 0, 90, 180 or 270.
    */
   public static ImageProxy create(Image image, int rotationDegrees) {
      if (rotationDegrees % 90 != 0 || rotationDegrees < 0 || rotationDegrees > 270) {
         throw new IllegalArgumentException("Invalid rotation. Only 0, 90, 180, 270 are supported currently.");
      }
      return new ImageProxy(image, rotationDegrees);
   }
}
