/*
 * Maps deferrable surfaces to graph values through two lazies over CameraGraphMapSupplier. One
 * lazy yields the session graph. The other yields a surface-to-GraphValue map, computed once from
 * cameraGraphSupplier's key map and the session graph's state. resolveAll looks each given surface
 * up in that map.
 */
package app.hot.topic;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.camera.core.impl.DeferrableSurface;

import app.camera.graph.GraphValue;

import app.callbacks2.StateAdapter;
import app.callbacks2.GraphStateToCameraStateAdapter;

import app.camera.output.SessionGraph;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public final class UseCaseGraph {
    public final SessionConfigSupplier sessionGraphSupplier;
    public final StateAdapter adapterFactory;
    public final GraphStateToCameraStateAdapter processorFactory;
    public final SessionConfigSupplier cameraGraphSupplier;
    public final Lazy sessionGraph;
    public final Lazy surfaceValues;

    public UseCaseGraph(SessionConfigSupplier sessionGraphSupplier, StateAdapter adapterFactory, GraphStateToCameraStateAdapter processorFactory, SessionConfigSupplier cameraGraphSupplier) {
        this.sessionGraphSupplier = sessionGraphSupplier;
        this.adapterFactory = adapterFactory;
        this.processorFactory = processorFactory;
        this.cameraGraphSupplier = cameraGraphSupplier;
        CameraGraphMapSupplier graphSupplier = new CameraGraphMapSupplier(this, (byte)0);
        this.sessionGraph = LazyKt.lazy(graphSupplier);
        CameraGraphMapSupplier valuesSupplier = new CameraGraphMapSupplier(this, (byte)1);
        this.surfaceValues = LazyKt.lazy(valuesSupplier);
    }

    /**
     * Surfaces with no value are skipped. Equal values collapse into one, and the LinkedHashSet
     * keeps first-seen order. An empty list gives an empty set.
     */
    public final LinkedHashSet resolveAll(List surfaces) {
        LinkedHashSet result = new LinkedHashSet();
        Iterator iterator = surfaces.iterator();

        while(iterator.hasNext()) {
            // The first lookup builds the map, and with it the session graph; later calls reuse
            // both.
            GraphValue value = (GraphValue)((Map)this.surfaceValues.getValue()).get((DeferrableSurface)iterator.next());
            if(value != null) {
                result.add(value);
            }
        }

        return result;
    }

    public final SessionGraph getSessionGraph() {
        Object value = this.sessionGraph.getValue();
        // getClass() throws NullPointerException if the supplier produced null.
        value.getClass();
        return (SessionGraph)value;
    }
}
