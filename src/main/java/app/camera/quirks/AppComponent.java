package app.camera.quirks;

import java.util.List;

/**
 * The device quirks that are active under the current quirk settings, as AppInitializer keeps
 * them.
 */
public final class AppComponent {
    public final List quirks;

    public AppComponent(List quirks) {
        this.quirks = quirks;
    }
}
