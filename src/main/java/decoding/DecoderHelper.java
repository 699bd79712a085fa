package decoding;

import android.graphics.ImageDecoder;

/**
 * ImageDecoder settings kept apart from their callers (API 28 calls).
 */
public final class DecoderHelper {
    private DecoderHelper() {
    }

    /**
     * Decodes into a software bitmap, like the ARGB_8888 BitmapFactory path used before API 28, so
     * the result can be read and copied on any thread.
     */
    public static void configure(ImageDecoder decoder) {
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
    }
}
