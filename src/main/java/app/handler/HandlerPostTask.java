package app.handler;

import android.app.Application;
import android.os.Process;
import android.os.StrictMode;

import app.recreate.ActivityLifecycleCallbacks;

/**
 * Runnable whose behaviour is chosen by kind. With 8 it runs a thread factory's runnable at
 * background priority; with 14 it hands the recreating activity's token to the lifecycle
 * callbacks; with 15 it unregisters those callbacks from the application.
 */
public final class HandlerPostTask implements Runnable {

    public final byte kind;
    public final Object first;
    public final Object second;
    public final boolean preventNetworkOperations;

    public HandlerPostTask(Object first, Object second, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.preventNetworkOperations = false;
    }

    public HandlerPostTask(byte kind, Object owner, Runnable runnable, boolean preventNetworkOperations) {
        this.kind = kind;
        this.first = owner;
        this.second = runnable;
        this.preventNetworkOperations = preventNetworkOperations;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 14: {
                ActivityLifecycleCallbacks callbacks = (ActivityLifecycleCallbacks) this.first;
                callbacks.currentlyRecreatingToken = this.second;
                return;
            }
            case 15: {
                Application application = (Application) this.first;
                application.unregisterActivityLifecycleCallbacks((ActivityLifecycleCallbacks) this.second);
                return;
            }
            default: {
                // Background priority, one step more favourable (10 - 1).
                Process.setThreadPriority(9);
                if (this.preventNetworkOperations) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                ((Runnable) this.second).run();
                return;
            }
        }
    }
}
