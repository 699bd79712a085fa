/*
 * Shows an image, such as an avatar frame, stretched so that its non-transparent region fills the
 * whole view. computeOpaqueBounds scans a bitmap's alpha once and stores the fractional bounds in
 * a synchronized weak map keyed by bitmap, so entries can go away once a bitmap is no longer
 * referenced elsewhere. Each setImageBitmap or setImageDrawable call stores those bounds in
 * cropBounds and then calls updateMatrix. onSizeChanged runs updateMatrix again when the view's
 * size becomes known or changes.
 */
package app.avatar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public final class CropImageView extends ImageView {
    public static final Map boundsCache = Collections.synchronizedMap(new WeakHashMap<>());
    public final Matrix imageMatrix = new Matrix();
    public RectF cropBounds;

    public CropImageView(Context ctx) {
        super(ctx);
        setScaleType(ScaleType.MATRIX);
    }

    // Bounds of the pixels with alpha above 16, as fractions of the bitmap size; cached per bitmap.
    public static RectF computeOpaqueBounds(Bitmap bmp) {
        // Bitmaps without an alpha channel give null, so the whole image is used.
        if (bmp == null || bmp.isRecycled() || !bmp.hasAlpha()) return null;
        Map map = boundsCache;
        RectF cached = (RectF) map.get(bmp);
        if (cached != null) return cached;
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        // The scan loads every pixel into an array of width × height ints; the cache avoids
        // repeating this for the same bitmap.
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        int minX = w, minY = h, maxX = -1, maxY = -1;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Shifting right by 24 gives the alpha byte, 0 to 255.
                if (pixels[y * w + x] >>> 24 > 16) {
                    if (x < minX) minX = x;
                    if (x > maxX) maxX = x;
                    if (y < minY) minY = y;
                    if (y > maxY) maxY = y;
                }
            }
        }
        // A fully transparent bitmap leaves max below min, so it also returns null and nothing is
        // cached.
        if (maxX < minX || maxY < minY) return null;
        // The + 1 makes the right and bottom edges exclusive; example: a 100 × 50 bitmap opaque
        // from x 10 to 89 and y 5 to 44 gives (0.1, 0.1, 0.9, 0.9).
        RectF bounds = new RectF((float) minX / w, (float) minY / h, (float) (maxX + 1) / w, (float) (maxY + 1) / h);
        map.put(bmp, bounds);
        return bounds;
    }

    // Stretches the cropped region of the drawable over the whole view.
    public final void updateMatrix() {
        Drawable d = getDrawable();
        // Before the view has a size this does nothing; onSizeChanged calls it again once the size
        // is set.
        if (d == null || getWidth() <= 0 || getHeight() <= 0) return;
        int iw = d.getIntrinsicWidth();
        int ih = d.getIntrinsicHeight();
        if (iw <= 0 || ih <= 0) return;
        RectF bounds = cropBounds;
        if (bounds == null) bounds = new RectF(0.0f, 0.0f, 1.0f, 1.0f);
        RectF src = new RectF(bounds.left * (float) iw, bounds.top * (float) ih,
                bounds.right * (float) iw, bounds.bottom * (float) ih);
        RectF dst = new RectF(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
        // FILL scales each axis separately, so the aspect ratio is not kept; example: bounds (0.1,
        // 0.1, 0.9, 0.9) on a 200 × 200 drawable give src (20, 20, 180, 180), which is stretched
        // over the full view.
        imageMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
        setImageMatrix(imageMatrix);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    @Override
    public final void setImageBitmap(Bitmap bitmap) {
        cropBounds = computeOpaqueBounds(bitmap);
        super.setImageBitmap(bitmap);
        updateMatrix();
    }

    @Override
    public final void setImageDrawable(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            Bitmap b = ((BitmapDrawable) drawable).getBitmap();
            cropBounds = computeOpaqueBounds(b);
        } else if (drawable == null) {
            cropBounds = null;
        }
        super.setImageDrawable(drawable);
        updateMatrix();
    }
}
