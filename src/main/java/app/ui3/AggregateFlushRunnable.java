/*
 * Drains the detector's aggregated-detection bucket. For each settings key it sorts the stored
 * timestamps, computes their mean and the 0th, 25th, 50th, 75th and 100th percentiles, and packs
 * them with the count, the key and a thick or thin stroke type taken from the sink's BaseProbe
 * config. Each key's result is scheduled as its own LogEventTask carrying the model version. The
 * whole bucket is removed afterwards, so the next AggregateEventRunnable starts a new one.
 */
package app.ui3;

import app.scheduling.TaskScheduler;
import app.builder.Builder;
import app.imaging.ImageReaderWrapper;
import app.tasks.LogEventTask;
import multimap.ValueList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class AggregateFlushRunnable implements Runnable {
    public final Builder sink;
    public final BarcodeDetectorImpl cache;

    public AggregateFlushRunnable(BarcodeDetectorImpl cache, Builder sink) {
        BarcodeEvent initialEvent = BarcodeEvent.UNKNOWN_EVENT;
        this.cache = cache;
        this.sink = sink;
    }

    @Override
    public final void run() {
        BarcodeDetectorImpl cache = this.cache;
        BarcodeEvent event = BarcodeEvent.AGGREGATED_ON_DEVICE_BARCODE_DETECTION;
        SafeEntryList aggregator = (SafeEntryList) cache.pendingEvents.get(event);
        // A missing bucket means there is nothing to flush.
        if (aggregator != null) {
            for (Object key : aggregator.getGeneration()) {
                Collection values = (Collection) aggregator.entries.get(key);
                if (values == null) {
                    values = new ArrayList(3);
                }
                List list = (List) values;
                // The view over the stored list is copied into a new ArrayList, so sorting below
                // leaves the stored order untouched.
                ArrayList<Long> startTimes = new ArrayList<>(list instanceof RandomAccess
                        ? new RandomAccessValueList(aggregator, key, list, null)
                        : new ValueList(aggregator, key, list, null));
                Collections.sort(startTimes);
                AuthRequest result = new AuthRequest((byte) 9);
                long sum = 0L;
                for (Long time : startTimes) {
                    sum += time;
                }
                // Masking with Long.MAX_VALUE clears the sign bit. Example: times 1, 2 and 3 give
                // a sum of 6 and a mean of 2.
                result.value = sum / startTimes.size() & Long.MAX_VALUE;
                result.max = BarcodeDetectorImpl.percentile(startTimes, 100.0) & Long.MAX_VALUE;
                result.payload = BarcodeDetectorImpl.percentile(startTimes, 75.0) & Long.MAX_VALUE;
                result.p50 = BarcodeDetectorImpl.percentile(startTimes, 50.0) & Long.MAX_VALUE;
                result.p25 = BarcodeDetectorImpl.percentile(startTimes, 25.0) & Long.MAX_VALUE;
                result.min = BarcodeDetectorImpl.percentile(startTimes, 0.0) & Long.MAX_VALUE;
                TimingSummary obj = new TimingSummary(result);
                int count = startTimes.size();
                BaseProbe request = (BaseProbe) this.sink.config;
                SettingsHolder holder = (SettingsHolder) key;
                AuthRequest innr = new AuthRequest((byte) 10);
                if (request.thick) {
                    innr.pageItems = StrokeType.TYPE_THICK;
                } else {
                    innr.pageItems = StrokeType.TYPE_THIN;
                }
                VideoQueryResult.ReferenceCleaner metadata = new VideoQueryResult.ReferenceCleaner();
                // The count is masked to a non-negative int in the same way.
                int i = 2147483647 & count;
                metadata.code = i;
                metadata.payload = holder;
                metadata.meta = obj;
                innr.emptyView = new ResultHolder(metadata);
                ImageReaderWrapper wrapper = new ImageReaderWrapper(innr, 0);
                String version = cache.getModelVersion();
                BarcodeEvent type = event;
                TaskScheduler.schedule(1, new LogEventTask(cache, wrapper, type, version, (byte) 2));
            }
            // Removing the bucket after the loop drops every key at once, and the next recorded
            // event recreates it.
            cache.pendingEvents.remove(event);
        }
    }
}
