package app.threading;

import androidx.camera.core.impl.utils.Threads;

/**
 * Thread checks the camera bindings make before touching their shared state.
 */
public abstract class ThreadChecks {

    /**
     * Throws IllegalStateException unless called on the application's main thread.
     */
    public static void check() {
        Threads.checkMainThread();
    }
}
