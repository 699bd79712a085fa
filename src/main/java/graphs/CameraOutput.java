package graphs;

import cameragraph.GraphId;

/** A camera graph created from its component, under its id. */
public final class CameraOutput {
    public final Object component;
    public final GraphId id;

    public CameraOutput(Object component, GraphId id) {
        this.component = component;
        this.id = id;
    }
}
