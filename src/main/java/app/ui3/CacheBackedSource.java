/*
 * Sends image records through transport senders created over the RAW destination. The constructor
 * initializes TransportRuntime before asking it for a factory. It always prepares a lazily built
 * default sender, and a json sender only when the supported encodings include json. handle picks
 * the sender from settings.enabled and wraps the bytes as a data event for high-priority records,
 * or as a telemetry event otherwise.
 */
package app.ui3;

import android.content.Context;

import app.ui2.ReaderSource;
import destinations.Destination;
import com.google.android.datatransport.Event;
import encoding.Encoding;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.imaging.ImageReaderWrapper;
import senders.SenderFactory;
import transport.TransportRuntime;
import transport.TransportSender;

public final class CacheBackedSource implements EventHandler {

    public final ModuleRequest settings;
    public final Lazy defaultCache;
    public Lazy jsonCache;

    public CacheBackedSource(Context context, ModuleRequest settings) {
        this.settings = settings;
        Destination destination = Destination.RAW;
        TransportRuntime.initialize(context);
        SenderFactory transport = TransportRuntime.getInstance().newFactory(destination);
        // Without json support jsonCache stays null, so records arriving while settings.enabled is
        // false are dropped in handle.
        if (Destination.SUPPORTED.contains(new Encoding("json")))
            jsonCache = LazyKt.lazy(new ReaderSource(transport, (byte) 2));
        defaultCache = LazyKt.lazy(new ReaderSource(transport, (byte) 3));
    }

    @Override
    public final void handle(ImageReaderWrapper record) {
        // 1 selects the default cache and format, 0 the json one
        int format = settings.enabled ? 1 : 0;
        Lazy targetCache = format != 0 ? defaultCache : jsonCache;
        if (targetCache != null)
            ((TransportSender) targetCache.getValue()).send(record.highPriority
                    ? Event.ofData(record.readBytes(format))
                    : Event.ofTelemetry(record.readBytes(format)));
    }
}
