package app.delay;

import android.graphics.ImageDecoder;

/**
 * Decoder settings for ThumbnailDecoderListener (API 28 calls). Not the colour picker's helpers of
 * app.ui.settings, which share the name: ThumbnailDecoderListener only asks this one to configure
 * an ImageDecoder.
 */
public final class ColorPickerUtils {
    private ColorPickerUtils() {
    }

    /**
     * Asks for a mutable bitmap, which the software allocator that DecoderHelper.configure sets
     * first allows; the image keeps its own colour space, so HDR images stay HDR.
     */
    public static void configure(ImageDecoder decoder) {
        decoder.setMutableRequired(true);
    }
}
