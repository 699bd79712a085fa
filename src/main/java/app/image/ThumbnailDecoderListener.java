/*
 * Header callback for ImageDecoder that shrinks a decode to fit maxSize and maxPixels using
 * BitmapLoader.computeTargetSize. It also applies the decoder settings from DecoderHelper and
 * ColorPickerUtils.
 */
package app.image;

import android.graphics.ImageDecoder;
import android.util.Size;

import app.delay.ColorPickerUtils;

import app.ui3.BitmapLoader;

import decoding.DecoderHelper;

import Logs.Logger2;


public final class ThumbnailDecoderListener implements ImageDecoder.OnHeaderDecodedListener {

    public final boolean preserveAnimation;
    public final int maxSize;
    public final long maxPixels;

    public ThumbnailDecoderListener(int maxSize, long maxPixels, boolean preserveAnimation) {
        this.preserveAnimation = preserveAnimation;
        this.maxSize = maxSize;
        this.maxPixels = maxPixels;
    }

    @Override
    public final void onHeaderDecoded(ImageDecoder imageDecoder, ImageDecoder.ImageInfo imageInfo, ImageDecoder.Source source) {
        // When preserveAnimation is set, an animated image returns after logging. This happens
        // before any configuration, so the decoder keeps its defaults and full size.
        if (preserveAnimation && imageInfo.isAnimated()) {
            Logger2.info("动图使用原有预览解码器");
            return;
        }
        Size size = imageInfo.getSize();
        Size targetSize = BitmapLoader.computeTargetSize(size.getWidth(), size.getHeight(), maxSize, maxPixels);
        int h = targetSize.getHeight();
        int w = targetSize.getWidth();
        DecoderHelper.configure(imageDecoder);
        ColorPickerUtils.configure(imageDecoder);
        // setTargetSize is only called when the computed size differs from the source, so
        // same-size decodes are left untouched.
        if (w != size.getWidth() || h != size.getHeight()) {
            imageDecoder.setTargetSize(w, h);
        }
    }
}
