package app.callbacks2;

import app.graph.GraphComponent;
import app.network.CameraGraph;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The camera list a client keeps while it is active: the entries known so far, the request still
 * pending and whether the source is connected. lock guards pending, connected and entries; a
 * shut-down client clears all three.
 */
public final class RootHolder {
    public final Object lock = new Object();
    public final Map<Object, Object> entries = new LinkedHashMap<>();
    public volatile boolean active = true;
    public Object pending;
    public boolean connected;
    public final GraphComponent pipe;
    public final CameraGraph devices;

    /** The camera factory (ForumClient's camera role) makes it over the pipe and the pipe's graph. */
    public RootHolder(GraphComponent pipe, CameraGraph devices) {
        this.pipe = pipe;
        this.devices = devices;
    }
}
