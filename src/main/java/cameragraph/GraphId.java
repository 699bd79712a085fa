package cameragraph;

import counters.AtomicCounter;

/** The name of one camera graph, e.g. "CameraGraph-1"; the shared counter numbers them. */
public final class GraphId {
    public static final AtomicCounter counter = new AtomicCounter(0);

    public final String name;

    public GraphId(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
