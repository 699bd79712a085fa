/*
 * Overlay for the QR scanner that dims everything outside a centred square scan frame. It outlines
 * the frame with a thin rounded border and draws thick rounded markers at its corners. The paints
 * are configured once in the constructor with sizes converted from dp. onDraw recomputes the frame
 * from the current width and height on every draw, reusing frameRect and cornerPath instead of
 * allocating new ones.
 */
package qrcode;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.talverex.sailboat.Activity.QRCode.QrScannerActivity;

public final class ScanFrameView extends View {
   public final Paint maskPaint = new Paint();
   /**
    * Flag 1 is ANTI_ALIAS_FLAG, smoothing the border and corner strokes; the mask only fills
    * axis-aligned rectangles and goes without it.
    */
   public final Paint borderPaint = new Paint(1);
   public final Paint cornerPaint = new Paint(1);
   public final Path cornerPath = new Path();
   public final RectF frameRect = new RectF();

   public ScanFrameView(QrScannerActivity activity) {
      super(activity);
      // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, keeping this decorative overlay away from
      // accessibility services.
      this.setImportantForAccessibility(2);
      this.maskPaint.setColor(Color.argb(72, 0, 0, 0));
      this.borderPaint.setColor(Color.argb(80, 255, 255, 255));
      this.borderPaint.setStyle(Paint.Style.STROKE);
      this.borderPaint.setStrokeWidth(this.dp(1.0F));
      // -1 is opaque white.
      this.cornerPaint.setColor(-1);
      this.cornerPaint.setStyle(Paint.Style.STROKE);
      this.cornerPaint.setStrokeWidth(this.dp(3.0F));
      this.cornerPaint.setStrokeCap(Paint.Cap.ROUND);
      this.cornerPaint.setStrokeJoin(Paint.Join.ROUND);
   }

   public final float dp(float value) {
      // Converts dp to pixels with the display density; at density 3, dp(24) is 72 px.
      return value * this.getResources().getDisplayMetrics().density;
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // The frame side is the view width minus 64 dp, capped at 260 dp; on a 360 dp wide view, 296
      // dp is capped to 260 dp.
      float size = Math.min((float)this.getWidth() - this.dp(64.0F), this.dp(260.0F));
      float left = ((float)this.getWidth() - size) / 2.0F;
      // The top edge sits at 46% of the spare height, a little above centre; with a height of 800
      // px and a side of 600 px the top is at 92 px.
      float top = ((float)this.getHeight() - size) * 0.46F;
      RectF frame = this.frameRect;
      frame.set(left, top, left + size, size + top);
      float width = (float)this.getWidth();
      float frameTop = frame.top;
      Paint mask = this.maskPaint;
      // Dim the four areas around the scan frame
      canvas.drawRect(0.0F, 0.0F, width, frameTop, mask);
      canvas.drawRect(0.0F, frame.bottom, (float)this.getWidth(), (float)this.getHeight(), mask);
      // The side strips span only the frame's height so they do not overlap the top and bottom
      // strips, which would darken the overlap twice with the translucent mask.
      canvas.drawRect(0.0F, frame.top, frame.left, frame.bottom, mask);
      canvas.drawRect(frame.right, frame.top, (float)this.getWidth(), frame.bottom, mask);
      canvas.drawRoundRect(frame, this.dp(24.0F), this.dp(24.0F), this.borderPaint);
      // Each marker runs 28 dp along both edges from a corner and bends through the same 24 dp
      // radius used by the border's rounded corners.
      float cornerLength = this.dp(28.0F);
      float radius = this.dp(24.0F);
      // Rounded corner markers, one open stroke per corner
      Path path = this.cornerPath;
      path.reset();
      path.moveTo(frame.left, frame.top + cornerLength);
      path.lineTo(frame.left, frame.top + radius);
      float topLeftX = frame.left;
      float topLeftY = frame.top;
      // The frame corner serves as the control point, so the curve turns from the left edge onto
      // the top edge.
      path.quadTo(topLeftX, topLeftY, topLeftX + radius, topLeftY);
      path.lineTo(frame.left + cornerLength, frame.top);
      // moveTo starts a new subpath, so the four markers stay separate instead of being joined by
      // lines along the frame edges.
      path.moveTo(frame.right - cornerLength, frame.top);
      path.lineTo(frame.right - radius, frame.top);
      float topRightX = frame.right;
      float topRightY = frame.top;
      path.quadTo(topRightX, topRightY, topRightX, topRightY + radius);
      path.lineTo(frame.right, frame.top + cornerLength);
      path.moveTo(frame.right, frame.bottom - cornerLength);
      path.lineTo(frame.right, frame.bottom - radius);
      float bottomRightX = frame.right;
      float bottomRightY = frame.bottom;
      path.quadTo(bottomRightX, bottomRightY, bottomRightX - radius, bottomRightY);
      path.lineTo(frame.right - cornerLength, frame.bottom);
      path.moveTo(frame.left + cornerLength, frame.bottom);
      path.lineTo(frame.left + radius, frame.bottom);
      float bottomLeftX = frame.left;
      float bottomLeftY = frame.bottom;
      path.quadTo(bottomLeftX, bottomLeftY, bottomLeftX, bottomLeftY - radius);
      path.lineTo(frame.left, frame.bottom - cornerLength);
      canvas.drawPath(path, this.cornerPaint);
   }
}
