/*
 * Responds to memory pressure by emptying the ImageLoader caches and pending loads, running a
 * level-specific DispatchRunnable, and starting a background chat-cache-trim thread at most once
 * while trimScheduled stays set. As activity lifecycle callbacks, it keeps a weak reference to the
 * most recently resumed activity and drops it when that activity pauses or is destroyed. A worker
 * handler thread is started at construction.
 */
package app.perf;

import app.login.DispatchRunnable;
import app.media2.ImageLoader;
import app.receiver.ReceiverHelper;
import app.ui.compat.TaskRunnable;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.talverex.sailboat.materialColor;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MemoryTrimmer implements Application.ActivityLifecycleCallbacks {
    public static volatile MemoryTrimmer instance;

    public final materialColor application;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Handler workerHandler;
    public final AtomicBoolean trimScheduled = new AtomicBoolean();
    public final ReceiverHelper trimTask = new ReceiverHelper(this, (byte) 1);
    /**
     * Held weakly, so this reference alone does not keep the activity alive.
     */
    public volatile WeakReference topActivity = new WeakReference(null);

    public MemoryTrimmer(materialColor application) {
        this.application = application;
        HandlerThread handlerThread = new HandlerThread("FairRuntimeMemory");
        handlerThread.start();
        workerHandler = new Handler(handlerThread.getLooper());
    }

    public final void trimMemory(int level) {
        ImageLoader loader;
        // ImageLoader.instance is read under the class lock; a null loader skips the cache
        // clearing but not the background trim.
        synchronized (ImageLoader.class) {
            loader = ImageLoader.instance;
        }
        if (loader != null) {
            loader.memoryCache.evictAll();
            loader.keyCache.evictAll();
            loader.activityCache.evictAll();
            loader.gifSizeCache.evictAll();
            loader.hdrCache.evictAll();
            loader.pendingLoads.clear();
            DispatchRunnable dispatch = new DispatchRunnable(loader, level, (byte) 11);
            // Runs inline when already on the main looper; otherwise it is posted to the loader's
            // main handler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                dispatch.run();
            } else {
                loader.mainHandler.post(dispatch);
            }
        }
        // Only the call that flips trimScheduled from false to true starts the thread; while the
        // flag stays true, later calls return here after the cache eviction.
        if (!trimScheduled.compareAndSet(false, true)) {
            return;
        }
        Thread thread = new Thread(
                new TaskRunnable(this, (byte) 22),
                "chat-cache-trim"
        );
        thread.start();
    }

    @Override public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public final void onActivityDestroyed(Activity activity) {
        // Cleared only when the departing activity is the tracked one, so a late event from an
        // older activity does not erase a newer resumed one.
        if (topActivity.get() == activity) {
            topActivity = new WeakReference(null);
        }
    }

    @Override public final void onActivityPaused(Activity activity) {
        if (topActivity.get() == activity) {
            topActivity = new WeakReference(null);
        }
    }

    @Override public final void onActivityResumed(Activity activity) {
        topActivity = new WeakReference(activity);
    }

    @Override public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public final void onActivityStarted(Activity activity) {}
    @Override public final void onActivityStopped(Activity activity) {}
}
