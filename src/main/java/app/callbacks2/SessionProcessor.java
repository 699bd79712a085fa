package app.callbacks2;

import app.camera.ids.StreamConfig;
import app.camera.quirks.CaptureSpec;
import app.camera.quirks.RangeBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import app.modes.Flag;
import app.modes.Mode;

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
    /** Whether the processor's operating mode applies (a Flag); off until it is turned on. */
    public final MutableStateFlow enabledState = StateFlowKt.MutableStateFlow(Flag.DISABLED);
    /** The operating mode the session is built with while enabled. */
    public final MutableStateFlow modeState = StateFlowKt.MutableStateFlow(Mode.DEFAULT);
    /** The request headers and session parameters handed to the session builder (Maps). */
    public final MutableStateFlow headersState = StateFlowKt.MutableStateFlow(Collections.emptyMap());
    public final MutableStateFlow paramsState = StateFlowKt.MutableStateFlow(Collections.emptyMap());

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
    /**
     * Builds a camera session from the processor's operating mode, its session config and the
     * headers and parameters the processor holds.
     */
    public static final class Builder {
        public Object build(int operatingMode, Mode mode, boolean highSpeed, SessionConfigAdapter adapter,
                Object callback, Map headers, Map params) {
            return new Session(operatingMode, mode, highSpeed, adapter, callback, headers, params);
        }
    }

    /** A built session: the values it was built from. */
    public static final class Session {
        public final int operatingMode;
        public final Mode mode;
        public final boolean highSpeed;
        public final SessionConfigAdapter adapter;
        public final Object callback;
        public final Map headers;
        public final Map params;

        Session(int operatingMode, Mode mode, boolean highSpeed, SessionConfigAdapter adapter, Object callback,
                Map headers, Map params) {
            this.operatingMode = operatingMode;
            this.mode = mode;
            this.highSpeed = highSpeed;
            this.adapter = adapter;
            this.callback = callback;
            this.headers = headers;
            this.params = params;
        }
    }
}
