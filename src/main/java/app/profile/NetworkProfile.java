package app.profile;

import app.network.CameraGraph;

/**
 * The source of camera ids that a camera graph offers. The camera factory reads it as
 * graph.profile().config.tier (the graph's backend, the backend's device cache, the cache's id
 * source) and builds its presence source on it.
 */
public final class NetworkProfile {
    public final CameraGraph graph;

    public NetworkProfile(CameraGraph graph) {
        this.graph = graph;
    }

    /** The backend of a camera graph; config is its device cache. */
    public static final class Backend {
        public final DeviceCache config;

        public Backend(CameraGraph graph) {
            this.config = new DeviceCache(graph);
        }
    }

    /** The camera metadata cache of a backend; tier is its camera id source. */
    public static final class DeviceCache {
        public final NetworkProfile tier;

        public DeviceCache(CameraGraph graph) {
            this.tier = new NetworkProfile(graph);
        }
    }
}
