/*
 * Builds a CameraGraph from the GraphComponent stored in the request's pageItems field, checking
 * both the component and the result for null. Each getGraph call runs build again.
 */
package app.hot.topic;

import app.camera.dispatch.AuthRequest;

import app.network.CameraGraph;

import app.graph.GraphComponent;

import app.ui3.ProvidesNullChecks;

public final class GraphHolder {

    public final AuthRequest component;
    /**
     * Refers back to this same instance.
     */
    public final GraphHolder processor = this;

    public GraphHolder(AuthRequest component) {
        this.component = component;
    }

    public final CameraGraph getGraph() {
        GraphComponent graphComponent = (GraphComponent) component.pageItems;
        ProvidesNullChecks.checkNotNull(graphComponent);
        CameraGraph graph = graphComponent.build();
        ProvidesNullChecks.checkNotNull(graph);
        return graph;
    }
}
