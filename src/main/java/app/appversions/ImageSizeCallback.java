/*
 * Image-load callback that sizes a poster once its drawable arrives, deriving the display width
 * from the gallery's poster height and the drawable's aspect ratio. The holder, position and URL
 * captured at request time are compared with the holder's current position and name. A recycled
 * holder that now shows another image is therefore left untouched. The width is stored in
 * posterWidths, and a ViewRefreshTask is posted to the holder's view.
 */
package app.appversions;

import android.graphics.drawable.Drawable;

import app.image.ImageCallback;
import app.image.ImageRequest;
import app.image.result.ImageResult;
import app.lang.Equality;

public final class ImageSizeCallback implements ImageCallback {

   public final FrameItemHolder holder;
   public final int index;
   public final String url;
   public final AppPosterGallery imageSize;

   public ImageSizeCallback( FrameItemHolder holder, int index, String url, AppPosterGallery imageSize
    ) {
      super();
      this.holder = holder;
      this.index = index;
      this.url = url;
      this.imageSize = imageSize;
   }

   @Override
   public final void onResult(ImageRequest request, ImageResult result) {
      result.getClass();
   }

   // scales the poster width to the loaded image's aspect ratio if the holder still shows this image
   @Override
   public final void onDrawable( int op , Object subject , Object data ) {
      Drawable drawable = (Drawable) subject;
      data.getClass();
      if ( op == 0x0 ) {
         throw null;
      }
      FrameItemHolder holder = this.holder;
      do {
         final int expectedIndex = index;
         if ( holder.position != expectedIndex ) break;
         final String expectedUrl = url;
         String holderUrl = holder.name;
         if ( Equality.isEqual( holderUrl , expectedUrl ) ) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            // Drawables with no intrinsic size report -1, so they are skipped and the stored width
            // stays unchanged.
            if ( intrinsicWidth > 0 && intrinsicHeight > 0 ) {
               AppPosterGallery imageSize = this.imageSize;
               // With a poster height of 300 and an 800 by 600 image, this gives 300 × 800 / 600 =
               // 400.
               double nextWidth = (double) imageSize.posterHeight * (double) intrinsicWidth / (double) intrinsicHeight;
               if ( !Double.isNaN( nextWidth ) ) {
                  int width;
                  if ( nextWidth > (double) Integer.MAX_VALUE ) {
                     width = Integer.MAX_VALUE;
                  } else if ( nextWidth < (double) Integer.MIN_VALUE ) {
                     width = Integer.MIN_VALUE;
                  } else {
                     width = (int) Math.round( nextWidth );
                  }
                  // A very narrow image, such as 1 by 1000 at height 300, rounds to 0 and is
                  // raised to width 1.
                  if ( width < 1 ) {
                     width = 1;
                  }
                  int[] arr = imageSize.posterWidths;
                  arr[expectedIndex] = width;
                  holder.itemView.post( new ViewRefreshTask(holder, expectedIndex, expectedUrl, imageSize, width) );
               } else {
                  android.util.Log.w( "ImageSizeCallback", "Cannot round NaN value." );
               }
            }
         }
      } while ( false );
   }
}
