package app.media2;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmap cache whose entry size is counted in kilobytes (mode 0) or in allocated bytes
 * (any other mode).
 */
public final class SizeLruCache extends LruCache<String, Bitmap> {
    public final byte mode;

    /**
     * maxSize must use mode's unit. For example, a 1000x1000 ARGB_8888 bitmap counts 3906 in mode
     * 0 and roughly 4,000,000 otherwise.
     */
    public SizeLruCache(int maxSize, byte mode) {
        super(maxSize);
        this.mode = mode;
    }

    @Override
    public final int sizeOf(String key, Bitmap bitmap) {
        switch (this.mode) {
            case 0:
                return bitmap.getByteCount() / 1024;
            default:
                return bitmap.getAllocationByteCount();
        }
    }
}
