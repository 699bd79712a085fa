/*
 * Hooks activity lifecycle events, but only resume does anything: each time any activity resumes,
 * the stored colors go to AppInitializer.start. Every other callback is empty.
 */
package app.appversions;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.talverex.sailboat.materialColor;

import java.util.concurrent.ExecutorService;

public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * The same instance is passed on each resume; it is fixed at construction.
     */
    public final materialColor colors;

    public LifecycleCallbacks(materialColor colors) {
        this.colors = colors;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        ExecutorService executor = AppInitializer.executor;
        // Runs on every resume of every activity, not only the first one.
        AppInitializer.start(colors);
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
