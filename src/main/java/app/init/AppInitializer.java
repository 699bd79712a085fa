/*
 * Registers the app's settings with the shared settings registry once, when this class is first
 * loaded. appComponent is volatile, so an assignment to it is seen by all threads.
 */
package app.init;

import app.camera.dispatch.ResourceHolder;

import app.camera.quirks.AppComponent;
import app.camera.quirks.SettingsHolder;

import app.graphics.BitmapUtils;

public abstract class AppInitializer {
    public static volatile AppComponent appComponent;

    static {
        SettingsHolder.instance.registry.registerSettings(BitmapUtils.getInstance(), new ResourceHolder(new AppModule((byte) 0), (byte) 16));
    }
}
