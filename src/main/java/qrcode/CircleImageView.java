/*
 * Image view that draws its content clipped to a circle. onSizeChanged rebuilds the circular path,
 * centred in the view with a radius of half the shorter side. onDraw clips the canvas to that path
 * around the normal image drawing.
 */
package qrcode;

import android.graphics.Canvas;
import android.graphics.Path;

import androidx.appcompat.widget.AppCompatImageView;

import com.talverex.sailboat.Activity.QRCode.QrProfileCardActivity;

public final class CircleImageView extends AppCompatImageView {
   public final Path clipPath = new Path();

   public CircleImageView(QrProfileCardActivity activity) {
      super(activity);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      // Saving and restoring around the clip keeps it from affecting anything drawn on this canvas
      // after the image.
      int save = canvas.save();
      canvas.clipPath(this.clipPath);
      super.onDraw(canvas);
      canvas.restoreToCount(save);
   }

   @Override
   public final void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      this.clipPath.reset();
      // For a 200 by 120 view the circle is centred at (100, 60) with radius 60.
      this.clipPath.addCircle((float)w / 2.0F, (float)h / 2.0F, (float)Math.min(w, h) / 2.0F, Path.Direction.CW);
   }
}
