package app.media2;

import app.ui3.DeviceUtils;

import android.content.Context;
import android.os.Handler;

import androidx.media3.exoplayer.DefaultRenderersFactory;
import androidx.media3.exoplayer.Renderer;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import java.util.ArrayList;

/**
 * Renderers factory that uses {@link ColorTransferRenderer} for video on devices that need it
 * and the default video renderers elsewhere.
 */
public final class CustomRendererFactory extends DefaultRenderersFactory {

    public CustomRendererFactory(Context context) {
        super(context);
    }

    @Override
    public final void buildVideoRenderers(Context context, int extensionRendererMode, MediaCodecSelector mediaCodecSelector,
                       boolean enableDecoderFallback, Handler eventHandler, VideoRendererEventListener eventListener,
                       long allowedVideoJoiningTimeMs, ArrayList<Renderer> out) {
        // Devices that don't need it get exactly the superclass's video renderers.
        if (!DeviceUtils.needsCustomRenderer(context)) {
            super.buildVideoRenderers(context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback, eventHandler,
                    eventListener, allowedVideoJoiningTimeMs, out);
            return;
        }
        // Otherwise ColorTransferRenderer is the only video renderer added, built with the
        // factory's codec selector.
        out.add(new ColorTransferRenderer(context, mediaCodecSelector, allowedVideoJoiningTimeMs, enableDecoderFallback,
                eventHandler, eventListener));
    }
}
