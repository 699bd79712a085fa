package app.delay;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;

/**
 * Colour settings for decoded images (API 28 calls). Not the colour picker's helpers of
 * app.ui.settings: ThumbnailDecoderListener only asks it to set a decoder's colour space.
 */
public final class ColorPickerUtils {
    private ColorPickerUtils() {
    }

    /**
     * Decodes into sRGB, whatever colour space the image was saved in.
     */
    public static void configure(ImageDecoder decoder) {
        decoder.setTargetColorSpace(ColorSpace.get(ColorSpace.Named.SRGB));
    }
}
