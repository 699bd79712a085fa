package app.init;

import androidx.core.util.Consumer;

import app.camera.quirks.AppComponent;

import java.util.ArrayList;

/**
 * Kind 0: the observer of the quirk settings that AppInitializer registers; each new setting
 * rebuilds AppInitializer.appComponent. The app holds no device quirk classes, so none is active.
 */
public final class AppModule implements Consumer {
    public final byte kind;

    public AppModule(byte k) {
        this.kind = k;
    }

    @Override
    public final void accept(Object obj) {
        AppInitializer.appComponent = new AppComponent(new ArrayList());
    }
}
