package app.media2;

import Logs.Logger2;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.IOException;

import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * DataSource wrapper that refuses to open or read while the supplied Wi-Fi condition is false.
 * A {@link DataSource} that delegates to upstream.
 */
public final class WifiGatedDataSource implements DataSource {

    /** The source that the bytes are read from. */
    public final DataSource upstream;
    public final BooleanSupplier wifiAvailable;

    public WifiGatedDataSource(DataSource upstream, BooleanSupplier wifiAvailable) {
        this.upstream = upstream;
        this.wifiAvailable = wifiAvailable;
    }

    @Override
    public final long open(DataSpec dataSpec) throws IOException {
        // The condition is checked on every open and every read, so losing Wi-Fi mid-stream stops
        // further reads from upstream.
        if (wifiAvailable.getAsBoolean()) {
            return upstream.open(dataSpec);
        }
        Logger2.warn("Video playback requires Wi-Fi");
        // When the condition is false, upstream is never opened and an IOException is thrown after logging.
        throw new IOException("Video playback requires Wi-Fi");
    }

    @Override
    public final void addTransferListener(TransferListener observer) {
        upstream.addTransferListener(observer);
    }

    @Override
    public final int read(byte[] buf, int offset, int length) throws IOException {
        if (wifiAvailable.getAsBoolean()) {
            return upstream.read(buf, offset, length);
        }
        Logger2.warn("Video playback requires Wi-Fi");
        // While the condition is false, no bytes are copied into buf and an IOException is thrown.
        throw new IOException("Video playback requires Wi-Fi");
    }

    @Override
    public final Uri getUri() {
        return upstream.getUri();
    }

    @Override
    public final Map getResponseHeaders() {
        return upstream.getResponseHeaders();
    }

    @Override
    public final void close() throws IOException {
        // Close always delegates, whatever the Wi-Fi condition.
        upstream.close();
    }
}
