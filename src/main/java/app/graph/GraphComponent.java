package app.graph;

import android.content.Context;

import app.network.CameraGraph;
import app.refs.ReferenceHolder;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The camera pipe's component: builds camera graphs over the camera service. graph() gives the
 * shared graph, build() a new one on every call. Closing goes under lock and closes the transport's
 * proxy once (DispatchRunnable checks closed first).
 */
public final class GraphComponent {
    public final Object lock = new Object();
    public boolean closed;
    public final Transport transport = new Transport();
    private final Context context;
    private CameraGraph graph;

    public GraphComponent(Context context) {
        this.context = context;
    }

    public final CameraGraph build() {
        return new CameraGraph(context);
    }

    public final synchronized CameraGraph graph() {
        if (graph == null) {
            graph = build();
        }
        return graph;
    }

    /** Holds the proxy that the component gives back when it closes. */
    public static final class Transport {
        public final AtomicReference<ReferenceHolder> proxy = new AtomicReference<>();
    }
}
