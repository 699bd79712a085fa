/*
 * Draws a bitmap centred and scaled to fit inside drawRect, after rotating the canvas about that
 * rectangle's centre, on a black fill clipped to the rectangle or a rounded version of it.
 * setDrawParams and setImageBitmap only store their inputs and invalidate; onDraw does all the
 * work.
 */
package app.live.player;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

/**
 * View that draws a bitmap fitted into a rotated rectangle on a black
 * background, optionally clipped to rounded corners.
 */
public final class RotatedImageView extends View {

    public static final int DEFAULT_ROTATION = 0;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    public final RectF drawRect = new RectF();
    public final RectF dst = new RectF();
    public final Path clipPath = new Path();
    public Bitmap bitmap;
    public float rotation;
    public float cornerRadius;

    public RotatedImageView(final Activity context) {
        super(context);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
    }

    /** Rotation in degrees between two quarter-turn steps (0 / -90 / 180 / +90).
     *  Uses modular arithmetic: (to - from + 4) % 4 → 1=-90, 2=180, 3=+90. */
    public static float rotationBetween(final int exif, final int user) {
        // Adding 4 keeps the remainder non-negative for inputs 0..3; exif 0 and user 3 give delta
        // 3 and a rotation of 90.
        final int delta = (user - exif + 4) % 4;
        if (delta == 1) return -90f;
        if (delta == 2) return 180f;
        if (delta == 3) return 90f;
        return 0f;
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    /** Set drawing params (rect, rotation, corner radius). */
    public final void setDrawParams(float cl, float ct, float cr, float cb, float rot, float corner) {
        drawRect.set(cl, ct, cr, cb);
        rotation = rot;
        // Negative corner radii become 0, which selects the plain rectangular clip in onDraw.
        cornerRadius = Math.max(0, corner);
        invalidate();
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || bitmap.isRecycled()) return;

        final float w = drawRect.width();
        final float h = drawRect.height();
        if (drawRect.isEmpty()) return;

        final int save = canvas.save();
        canvas.rotate(rotation, drawRect.centerX(), drawRect.centerY());
        if (cornerRadius > 0) {
            // The radius is capped at half the shorter side, so a 200x100 rectangle with radius 80
            // is clipped with 50.
            float rx = Math.min(cornerRadius, Math.min(w, h) / 2f);
            clipPath.reset();
            clipPath.addRoundRect(drawRect, rx, rx, Path.Direction.CW);
            canvas.clipPath(clipPath);
        } else {
            canvas.clipRect(drawRect);
        }
        canvas.drawColor(0xFF000000);
        // Fits the whole bitmap by the smaller scale: a 400x400 bitmap in a 200x100 rectangle
        // scales by 0.25 to 100x100, centred with black bars left and right.
        float scale = Math.min(w / bitmap.getWidth(), h / bitmap.getHeight());
        float sw = bitmap.getWidth() * scale;
        float sh = bitmap.getHeight() * scale;
        float cx = drawRect.centerX();
        float cy = drawRect.centerY();
        float l = cx - sw / 2f, t = cy - sh / 2f, ri = cx + sw / 2f, b = cy + sh / 2f;
        dst.set(l, t, ri, b);
        canvas.drawBitmap(bitmap, null, dst, paint);
        // Restoring to the saved count removes the rotation and clip, so later drawing on this
        // canvas is unaffected.
        canvas.restoreToCount(save);
    }
}
