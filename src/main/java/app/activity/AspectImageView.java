/*
 * An ImageView whose sizing and image placement depend on a mode byte fixed at construction. In
 * mode 0 it measures its height from its width and the drawable's height-to-width ratio. In mode 1
 * it rebuilds its image matrix whenever its size or drawable changes: drawables exactly 176 px
 * high and at most 200 px wide are scaled uniformly and centred inside the padding, and every
 * other drawable falls back to FIT_CENTER. Any other mode leaves plain ImageView behaviour.
 */
package app.activity;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

public final class AspectImageView extends ImageView {
   /**
    * 0 selects aspect-ratio measuring and 1 selects poster matrix handling; every method switches
    * on it.
    */
   public final byte mode;

   public AspectImageView(Context context, byte mode) {
      super(context);
      this.mode = mode;
   }

   @Override
   public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      switch (this.mode) {
         case 0:
            // Height follows the drawable's aspect ratio, square when it has no size.
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            Drawable drawable = this.getDrawable();
            float aspectRatio = 1.0F;
            if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
               // Worked example: a 400x300 drawable gives a ratio of 0.75, so a width of 800
               // becomes a height of 600.
               aspectRatio = (float)drawable.getIntrinsicHeight() / (float)drawable.getIntrinsicWidth();
            }

            int height = (int)((float)width * aspectRatio);
            // The height is clamped to at least 1 px, and 1073741824 is MeasureSpec.EXACTLY, so
            // the parent's height constraint is replaced while the width spec passes through
            // unchanged.
            int exactHeightSpec = View.MeasureSpec.makeMeasureSpec(height < 1 ? 1 : height, 1073741824);
            super.onMeasure(widthMeasureSpec, exactHeightSpec);
            break;
         default:
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }

   }

   @Override
   public void onSizeChanged(int w, int h, int oldw, int oldh) {
      switch (this.mode) {
         case 1:
            super.onSizeChanged(w, h, oldw, oldh);
            // This runs after super, so getWidth and getHeight already hold the new size the
            // matrix is computed from.
            this.updateImageMatrix();
            break;
         default:
            super.onSizeChanged(w, h, oldw, oldh);
      }

   }

   @Override
   public void setImageDrawable(Drawable drawable) {
      switch (this.mode) {
         case 1:
            super.setImageDrawable(drawable);
            // This runs after super has stored the drawable, so getDrawable returns the new
            // drawable rather than the old one.
            this.updateImageMatrix();
            break;
         default:
            super.setImageDrawable(drawable);
      }

   }

   // Poster drawables are exactly 176 px high and at most 200 px wide.
   public static boolean isPosterDrawable(Drawable drawable) {
      return drawable != null && drawable.getIntrinsicHeight() == 176 && drawable.getIntrinsicWidth() <= 200;
   }

   // Scales poster drawables as if they were 200x176 and centres them; anything else is fit-centred.
   public void updateImageMatrix() {
      Drawable drawable = this.getDrawable();
      if (!isPosterDrawable(drawable)) {
         // A null drawable also takes this branch.
         this.setScaleType(ScaleType.FIT_CENTER);
      } else {
         int originalWidth = 200;
         int originalHeight = 176;
         int availableWidth = this.getWidth() - this.getPaddingLeft() - this.getPaddingRight();
         int availableHeight = this.getHeight() - this.getPaddingTop() - this.getPaddingBottom();
         // Before layout the size is zero, so nothing changes here; onSizeChanged calls this again
         // once a real size is known.
         if (availableWidth > 0 && availableHeight > 0) {
            // The fixed 200x176 box decides the scale, not the drawable's own width. For example,
            // an available area of 300x352 gives min(1.5, 2.0) = 1.5.
            float scale = Math.min((float)availableWidth / (float)originalWidth, (float)availableHeight / (float)originalHeight);
            Matrix matrix = new Matrix();
            matrix.setScale(scale, scale);
            // The horizontal offset uses the real intrinsic width, so narrower posters are centred
            // across the width. With 400x352 available, scale 2 and a width of 150, dx is (400 -
            // 300) / 2 = 50, and dy is (352 - 352) / 2 = 0.
            float dx = ((float)availableWidth - (float)drawable.getIntrinsicWidth() * scale) / (float)2;
            float dy = ((float)availableHeight - (float)originalHeight * scale) / (float)2;
            matrix.postTranslate(dx, dy);
            // setImageMatrix only affects drawing while the scale type is MATRIX.
            this.setScaleType(ScaleType.MATRIX);
            this.setImageMatrix(matrix);
         }
      }
   }
}
