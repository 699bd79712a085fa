package app.media2;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;

/**
 * Video renderer that asks the decoder for SDR output when the source uses an HLG or PQ
 * color transfer.
 */
public final class ColorTransferRenderer extends a37378.a58632_2 {
    public ColorTransferRenderer(Context context, a228.a58632_2 codecSelector,
                          boolean enableDecoderFallback, Handler eventHandler,
                          a24234.a6002_2 eventListener) {
        super(context, codecSelector, enableDecoderFallback, eventHandler, eventListener);
    }

    @Override
    public final MediaFormat a12214(a19528.a14065_2 codecFormat,
                                                    String codecMimeType, a10694.a90_2 codecAdapterInfo,
                                                    float codecOperatingRate, boolean deviceNeedsNoPostProcessWorkaround, int tunnelingAudioSessionId) {
        // The superclass builds the format first; only the transfer keys are changed on top of it.
        MediaFormat mediaFormat = super.a12214(codecFormat, codecMimeType, codecAdapterInfo, codecOperatingRate, deviceNeedsNoPostProcessWorkaround, tunnelingAudioSessionId);
        a19528.a46990_2 colorInfo = codecFormat.a6002_3;
        // A null colorInfo leaves the format exactly as the superclass produced it.
        if (colorInfo != null) {
            int transfer = colorInfo.a90;
            // Any other transfer, including SDR sources, keeps the decoder's default output.
            if (transfer == 7 /* HLG */ || transfer == 6 /* PQ */) {
                // Request SDR output; the request key exists from API 31 on.
                if (Build.VERSION.SDK_INT >= 31) {
                    // From API 31 the SDR request is made through "color-transfer-request".
                    mediaFormat.setInteger("color-transfer-request", MediaFormat.COLOR_TRANSFER_SDR_VIDEO);
                } else {
                    // Below API 31 the SDR value is written to the "color-transfer" key itself.
                    mediaFormat.setInteger("color-transfer", MediaFormat.COLOR_TRANSFER_SDR_VIDEO);
                }
            }
        } else {
            a19528.a46990_2 defaultColorInfo = a19528.a46990_2.a47370;
        }
        return mediaFormat;
    }

}
