package app.tasks;

import app.imaging.ImageReaderWrapper;
import app.ui3.BarcodeDetectorImpl;

/**
 * Background step of the detector's event log: hands one event to the detector's listeners,
 * which pass it on to the transport. key and modelVersion are what the event was logged under.
 */
public final class LogEventTask implements Runnable {
    public final BarcodeDetectorImpl detector;
    public final ImageReaderWrapper event;
    public final Object key;
    public final String modelVersion;
    public final byte kind;

    public LogEventTask(BarcodeDetectorImpl detector, ImageReaderWrapper event, Object key,
            String modelVersion, byte kind) {
        this.detector = detector;
        this.event = event;
        this.key = key;
        this.modelVersion = modelVersion;
        this.kind = kind;
    }

    @Override
    public void run() {
        detector.listener.handle(event);
    }
}
