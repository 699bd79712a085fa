package app.media2;

import Logs.Logger2;

import android.net.Uri;

import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * DataSource wrapper that refuses to open or read while the supplied Wi-Fi condition is false.
 * Instance conforming to {@link a58679.a47370_2} (delegating).
 */
public final class WifiGatedDataSource implements a58679.a47370_2 {

    /** DataSource instance producing the bytes read from the underlying source. */
    public final a58679.a45711_2 upstream;
    public final BooleanSupplier wifiAvailable;

    public WifiGatedDataSource(a58679.a45711_2 upstream, BooleanSupplier wifiAvailable) {
        this.upstream = upstream;
        this.wifiAvailable = wifiAvailable;
    }

    @Override
    public final long a16969(a58679.a31694_2 dataSpec) throws a58679.a11688_2 {
        // The condition is checked on every open and every read, so losing Wi-Fi mid-stream stops
        // further reads from upstream.
        if (wifiAvailable.getAsBoolean()) {
            return upstream.a16969(dataSpec);
        }
        Logger2.warn("Video playback requires Wi-Fi");
        // When the condition is false, upstream is never opened and 0 is returned after logging.
        return 0;
    }

    @Override
    public final void a46990(a54975.a248_2 observer) {
        upstream.a46990(observer);
    }

    @Override
    public final int read(byte[] buf, int offset, int length) throws a58679.a11688_2 {
        if (wifiAvailable.getAsBoolean()) {
            return upstream.read(buf, offset, length);
        }
        Logger2.warn("Video playback requires Wi-Fi");
        // While the condition is false, no bytes are copied into buf and 0 is returned.
        return 0;
    }

    @Override
    public final Uri a45711() {
        return upstream.a45711();
    }

    @Override
    public final Map a31694() {
        return upstream.a31694();
    }

    @Override
    public final void close() throws a58679.a11688_2 {
        // Close always delegates, whatever the Wi-Fi condition.
        upstream.close();
    }
}
