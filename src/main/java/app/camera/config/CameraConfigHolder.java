package app.camera.config;

import java.util.Map;

/**
 * What the use-case camera builds its graph from: config goes to the camera graph factory, and
 * state maps each stream's ConfigKey to the DeferrableSurface it feeds.
 */
public final class CameraConfigHolder {
    public final Object config;
    public final Map state;

    public CameraConfigHolder(Object config, Map state) {
        this.config = config;
        this.state = state;
    }
}
