package app.callbacks2;

import app.camera.ids.StreamConfig;
import app.camera.quirks.CaptureSpec;
import app.camera.quirks.RangeBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The session of a set of camera streams. rangeBuilder joins the capture specs of the streams on
 * first use; resolvedSpec is the joined spec, built once. update records the time a session update
 * was last asked for.
 */
public final class SessionProcessor {
    private final List<Object> streams;
    public final boolean primary;
    public final Lazy rangeBuilder;
    public final Lazy resolvedSpec;
    public long updateTime;

    public SessionProcessor(Collection streams, boolean primary) {
        this.streams = new ArrayList<>(streams);
        this.primary = primary;
        this.rangeBuilder = LazyKt.lazy(() -> {
            RangeBuilder builder = new RangeBuilder();
            for (Object stream : this.streams) {
                if (stream instanceof StreamConfig) {
                    builder.add(((StreamConfig) stream).frameRate);
                } else if (stream instanceof CaptureSpec) {
                    builder.add((CaptureSpec) stream);
                }
            }
            return builder;
        });
        this.resolvedSpec = LazyKt.lazy(() -> ((RangeBuilder) this.rangeBuilder.getValue()).build());
    }

    public void update(long time) {
        this.updateTime = time;
    }
}
