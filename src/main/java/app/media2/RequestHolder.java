/*
 * Pairs a BitmapCallback with an isActive flag that starts true and is cleared by FlagResetter.
 */
package app.media2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RequestHolder {
    public final BitmapCallback callback;
    public final AtomicBoolean isActive = new AtomicBoolean(true);

    public RequestHolder(BitmapCallback bitmapCallback) {
        this.callback = bitmapCallback;
    }
}
