/*
 * Decodes a content Uri into a Bitmap that fits both a longest-edge limit and a pixel-count limit.
 * On API 28 and later, ImageDecoder does the work through ThumbnailDecoderListener. Below that,
 * decodeSampled reads the bounds, derives a target with computeTargetSize and decodes with a
 * power-of-two sample size.
 */
package app.ui3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import app.image.ThumbnailDecoderListener;
import android.util.Size;

import java.io.IOException;
import java.io.InputStream;

public abstract class BitmapLoader {
    public static Bitmap loadScaled(Context context, Uri uri, int quality, long resolution) {
        // Both limits are clamped to at least 1, and any exception or OutOfMemoryError yields null
        // instead of propagating.
        int safeQuality = Math.max(1, quality);
        long safeResolution = Math.max(1L, resolution);
        try {
            if (Build.VERSION.SDK_INT >= 28) {
                android.graphics.ImageDecoder.Source source = android.graphics.ImageDecoder.createSource(context.getContentResolver(), uri);
                return android.graphics.ImageDecoder.decodeBitmap(source, new ThumbnailDecoderListener(safeQuality, safeResolution, false));
            }
            return decodeSampled(context, uri, safeQuality, safeResolution);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap decodeSampled(Context context, Uri uri, int quality, long resolution) throws IOException {

        BitmapFactory.Options options = new BitmapFactory.Options();

        // The first pass reads only the dimensions, and the stream is reopened for the real
        // decode.
        options.inJustDecodeBounds = true;

        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            BitmapFactory.decodeStream(in, null, options);
        }

        // Bounds of zero or less end in null.
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;

        Size target = computeTargetSize(options.outWidth, options.outHeight, quality, resolution);
        // The sample doubles until the ceiling-divided size fits the target. Example: 4000x3000
        // with quality 1000 and a large resolution gives a target of 1000x750; samples 1 and 2 are
        // too large, and 4 gives 1000x750 and stops.
        int sample = 1;
        while (true) {
            long outW = ((long) options.outWidth + sample - 1) / sample;
            long outH = ((long) options.outHeight + sample - 1) / sample;
            if (outW <= target.getWidth() && outH <= target.getHeight()) break;
            // Returns null once sample reaches 2^30, before doubling could overflow int.
            if (sample > 1073741823) return null;
            sample *= 2;
        }
        BitmapFactory.Options second = new BitmapFactory.Options();
        second.inSampleSize = sample;
        second.inPreferredConfig = Bitmap.Config.ARGB_8888;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : BitmapFactory.decodeStream(in, null, second);
        }
    }

    public static Size computeTargetSize(int originalWidth, int originalHeight, int quality, long resolution) {
        int safeWidth = Math.max(1, originalWidth);
        int safeHeight = Math.max(1, originalHeight);
        int maxQuality = Math.max(1, quality);
        long maxPixel = Math.max(1L, resolution);

        // The scale is the smaller of the long-edge limit and the square-root pixel-count limit,
        // each capped at 1 so images are never enlarged. Example: 2000x1000 with resolution 500000
        // gives sqrt(0.25) = 0.5, so the target is 1000x500.
        double scaleByQuality = Math.min(1.0, maxQuality / (double) Math.max(safeWidth, safeHeight));

        double pixels = (double) safeWidth * (double) safeHeight;
        double scaleByPixel = Math.min(1.0, Math.sqrt(maxPixel / pixels));

        double scale = Math.min(scaleByQuality, scaleByPixel);

        int newWidth = Math.max(1, (int) Math.floor(safeWidth * scale));
        int newHeight = Math.max(1, (int) Math.floor(safeHeight * scale));
        return new Size(newWidth, newHeight);
    }
}
