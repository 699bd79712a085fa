package app.media2;

import app.ui3.DeviceUtils;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;

/**
 * Renderers factory that uses {@link ColorTransferRenderer} for video on devices that need it
 * and the default video renderers elsewhere.
 */
public final class CustomRendererFactory extends a24234.a58632_2 {

    public CustomRendererFactory(Context context) {
        super(context);
    }

    @Override
    public final void a42688(Context context, boolean enableDecoderFallback, Handler eventHandler,
                       a24234.a6002_2 eventListener, ArrayList out) {
        // Devices that don't need it get exactly the superclass's video renderers.
        if (!DeviceUtils.needsCustomRenderer(context)) {
            super.a42688(context, enableDecoderFallback, eventHandler, eventListener, out);
            return;
        }
        // Otherwise ColorTransferRenderer is the only video renderer added, built with the
        // inherited a22761 as its codec selector.
        out.add(new ColorTransferRenderer(context, a22761, enableDecoderFallback, eventHandler, eventListener));
    }
}
