/*
 * Makes a blurred copy of a bitmap. The bitmap is shrunk so its longer side is at most 320 pixels,
 * then a separable 37-tap Gaussian is applied, first along rows into a float buffer and then along
 * columns back into packed pixels. The kernel is built once in the static block and shared by all
 * calls. The interrupt flag is checked between rows, so a cancelled task returns null early.
 */
package app.imageviewer.pager;

import static app.ui2.MathUtils.clamp;
import static app.alpha.ColorAlphaUtils.roundToInt;

import android.graphics.Bitmap;
import android.graphics.Color;

public abstract class GaussianBlur {
	private static final int RADIUS = 18;
	private static final int KERNEL_SIZE = 2 * RADIUS + 1;
	
	public static final float[] kernel;
	
	static {
		final float[] weights = new float[KERNEL_SIZE];
		for (int index = 0; index < KERNEL_SIZE; index++) {
			// Gaussian with sigma = 6 (2 * sigma^2 = 72)
			weights[index] = (float) Math.exp(
				-((index - RADIUS) * (index - RADIUS)) / 72.0
			);
		}
		// Normalising the weights to sum to 1 keeps a flat colour unchanged. The raw weights add
		// up to about 15.
		float sum = 0f;
		for (int index = 0; index < KERNEL_SIZE; index++) sum += weights[index];
		for (int index = 0; index < KERNEL_SIZE; index++) weights[index] /= sum;
		kernel = weights;
	}

	public static Bitmap blur(Bitmap bitmap) {
		bitmap.getClass();
		// A recycled source or an interrupted thread yields null instead of an exception.
		if (bitmap.isRecycled() || Thread.currentThread().isInterrupted()) {
			return null;
		}
		// For example, a 4000x3000 bitmap gives a factor of 0.08 and a 320x240 result. The factor
		// is capped at 1, so small images are never enlarged.
		final float downscale = Math.min(
			1f, 320f / Math.max(bitmap.getWidth(), bitmap.getHeight())
		);
		final int width = Math.max(
			1, roundToInt(bitmap.getWidth() * downscale)
		), height = Math.max(
			1, roundToInt(bitmap.getHeight() * downscale)
		);
		final Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
		scaled.getClass();
		Bitmap src = null;
		try {
			// getPixels cannot read hardware bitmaps, so a software ARGB_8888 copy is made. A null
			// copy returns null just below.
			if (scaled.getConfig() == Bitmap.Config.HARDWARE) {
				src = scaled.copy(Bitmap.Config.ARGB_8888, false);
			} else {
				src = scaled;
			}
			if (src == null) {
				return null;
			}
			final int[] pixels = new int[width * height];
			src.getPixels(pixels, 0, width, 0, 0, width, height);
			// Four floats per pixel (alpha, then premultiplied red, green and blue) carry the row
			// pass into the column pass without rounding.
			final float[] temporary = new float[width * height * 4];
            int y;
			for (y = 0; y < height; y++) {
				if (Thread.currentThread().isInterrupted()) {
					return null;
				}
				for (int x = 0; x < width; x++) {
					float totalAlpha = 0f, totalRed = 0f, totalGreen = 0f, totalBlue = 0f;
					for (int offset = -RADIUS; offset <= RADIUS; offset++) {
						final int sampledX = clamp(x + offset, 0, width - 1);
						final int color = pixels[y * width + sampledX];
						final float weight = kernel[offset + RADIUS];
						final float alpha = Color.alpha(color) * weight;
						totalAlpha += alpha;
						// Colour is weighted by the sample's alpha over 255, so a transparent
						// pixel adds nothing to the colour sums whatever its RGB.
						totalRed += Color.red(color) * alpha / 255f;
						totalGreen += Color.green(color) * alpha / 255f;
						totalBlue += Color.blue(color) * alpha / 255f;
					}
					final int targetIndex = (y * width + x) * 4;
					temporary[targetIndex] = totalAlpha;
					temporary[targetIndex + 1] = totalRed;
					temporary[targetIndex + 2] = totalGreen;
					temporary[targetIndex + 3] = totalBlue;
				}
			}
			for (y = 0; y < height; y++) {
				if (Thread.currentThread().isInterrupted()) {
					return null;
				}
				for (int x = 0; x < width; x++) {
					float totalAlpha = 0f, totalRed = 0f, totalGreen = 0f, totalBlue = 0f;
					for (int offset = -RADIUS; offset <= RADIUS; offset++) {
						final int sampledY = clamp(y + offset, 0, height - 1);
						final int sourceIndex = (sampledY * width + x) * 4;
						final float weight = kernel[offset + RADIUS];
						totalAlpha += temporary[sourceIndex] * weight;
						totalRed += temporary[sourceIndex + 1] * weight;
						totalGreen += temporary[sourceIndex + 2] * weight;
						totalBlue += temporary[sourceIndex + 3] * weight;
					}
					// Dividing by totalAlpha undoes the premultiplication, and near-zero alpha
					// becomes 0 before any division. For example, if half the weight is opaque
					// white and half is transparent, totalAlpha and totalRed are both 127.5, so
					// red is 255 and the result is white at about half alpha, not grey.
					pixels[y * width + x] = totalAlpha < 0.5f ? 0: Color.argb(
                        clamp(roundToInt(totalAlpha), 0, 255),
                        clamp(roundToInt(totalRed * 255f / totalAlpha), 0, 255),
                        clamp(roundToInt(totalGreen * 255f / totalAlpha), 0, 255),
                        clamp(roundToInt(totalBlue * 255f / totalAlpha), 0, 255)
					);
				}
			}
			if (Thread.currentThread().isInterrupted()) {
				return null;
			}
			return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
		} finally {
			// Only bitmaps made here are recycled; the caller's bitmap is never recycled.
			if (src != bitmap && src != scaled && src != null) {
				src.recycle();
			}
			if (scaled != bitmap) {
				scaled.recycle();
			}
		}
	}
}
