/*
 * Appends this runnable's timestamp to the list kept for its settings key in the detector's
 * aggregated-detection bucket, creating the bucket and the list when they are missing. When the
 * detector's shouldLogEvent check passes for the current elapsed time, it records that time and
 * schedules an AggregateFlushRunnable over the same detector and sink.
 */
package app.ui3;

import app.scheduling.TaskScheduler;
import app.builder.Builder;

import android.os.SystemClock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class AggregateEventRunnable implements Runnable {
    public final BarcodeDetectorImpl cache;
    public final Builder sink;
    public final SettingsHolder key;
    public final long timestamp;

    public AggregateEventRunnable(BarcodeDetectorImpl cache, SettingsHolder key, long timestamp, Builder sink) {
        BarcodeEvent initialEvent = BarcodeEvent.UNKNOWN_EVENT;
        this.cache = cache;
        this.key = key;
        this.timestamp = timestamp;
        this.sink = sink;
    }

    @Override
    public final void run() {
        BarcodeDetectorImpl cache = this.cache;
        BarcodeEvent event = BarcodeEvent.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
        HashMap pendingEvents = cache.pendingEvents;
        // The first event creates the bucket, so the get below never returns null.
        if (!pendingEvents.containsKey(event)) {
            pendingEvents.put(event, new SafeEntryList());
        }
        SafeEntryList aggregator = (SafeEntryList) pendingEvents.get(event);
        Long timestamp = this.timestamp;
        CompactMap entries = aggregator.entries;
        SettingsHolder key = this.key;
        Collection values = (Collection) entries.get(key);
        if (values == null) {
            // A key's first timestamp starts a fresh list, and later timestamps append to it.
            ArrayList list = new ArrayList<>(3);
            if (!list.add(timestamp)) {
                throw new AssertionError("New Collection violated the Collection spec");
            }
            entries.put(key, list);
        } else {
            values.add(timestamp);
        }

        long elapsedTime = SystemClock.elapsedRealtime();
        // lastLogTimes is updated only when a flush is actually scheduled.
        if (cache.shouldLogEvent(event, elapsedTime)) {
            cache.lastLogTimes.put(event, elapsedTime);
            TaskScheduler.schedule(1, new AggregateFlushRunnable(cache, this.sink));
        }
    }
}
