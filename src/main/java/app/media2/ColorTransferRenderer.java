/*
 * Adds an SDR output request to the video decoder's format when the source is HLG or PQ, so such
 * streams are handed to the decoder with that request attached. The format is built in full by
 * MediaCodecVideoRenderer first, and only one integer key is added on top. Which key is written
 * depends on the device's API level.
 */
package app.media2;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;

import androidx.media3.common.ColorInfo;
import androidx.media3.common.Format;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

/**
 * Video renderer that asks the decoder for SDR output when the source uses an HLG or PQ
 * color transfer.
 */
public final class ColorTransferRenderer extends MediaCodecVideoRenderer {
    public ColorTransferRenderer(Context context, MediaCodecSelector codecSelector, long allowedJoiningTimeMs,
                          boolean enableDecoderFallback, Handler eventHandler,
                          VideoRendererEventListener eventListener) {
        // 50 dropped frames per notification, as the default renderers use.
        super(context, codecSelector, allowedJoiningTimeMs, enableDecoderFallback, eventHandler, eventListener, 50);
    }

    @Override
    public final MediaFormat getMediaFormat(Format codecFormat,
                                                    String codecMimeType, CodecMaxValues codecAdapterInfo,
                                                    float codecOperatingRate, boolean deviceNeedsNoPostProcessWorkaround, int tunnelingAudioSessionId) {
        // Every key from the base format is kept as built; this method only ever adds a transfer
        // key afterwards.
        MediaFormat mediaFormat = super.getMediaFormat(codecFormat, codecMimeType, codecAdapterInfo, codecOperatingRate, deviceNeedsNoPostProcessWorkaround, tunnelingAudioSessionId);
        ColorInfo colorInfo = codecFormat.colorInfo;
        // A format with no color information gets no transfer key, so the base format is returned
        // unchanged.
        if (colorInfo != null) {
            int transfer = colorInfo.colorTransfer;
            // Other transfers, such as SDR sources, also pass through with no key added.
            if (transfer == 7 /* HLG */ || transfer == 6 /* PQ */) {
                // Request SDR output; the request key exists from API 31 on.
                if (Build.VERSION.SDK_INT >= 31) {
                    mediaFormat.setInteger("color-transfer-request", MediaFormat.COLOR_TRANSFER_SDR_VIDEO);
                } else {
                    // Below API 31 the plain "color-transfer" key is written instead, with the
                    // same SDR value.
                    mediaFormat.setInteger("color-transfer", MediaFormat.COLOR_TRANSFER_SDR_VIDEO);
                }
            }
        } else {
            ColorInfo defaultColorInfo = ColorInfo.SDR_BT709_LIMITED;
        }
        return mediaFormat;
    }

}
