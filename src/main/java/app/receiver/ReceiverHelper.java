package app.receiver;

import app.appversions.AppInitializer;
import app.discover.ProfileCardView;
import app.dispatch2.TaskDispatchRunnable;
import app.perf.MemoryTrimmer;

import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;

/**
 * One receiver shared by the places that register one. kind picks what a broadcast does, so target
 * must be of the type its case casts to.
 */
public final class ReceiverHelper extends BroadcastReceiver {
    public final byte kind;
    public final Object target;

    public ReceiverHelper(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            case 1:
                // Registered on the trimmer's worker handler, so this runs off the main thread;
                // trimMemory posts its Glide step to the main thread itself.
                ((MemoryTrimmer) target).trimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
                return;
            case 3: {
                // The installed-package check reads preferences and the package manager, so it
                // runs on the initializer's executor; the broadcast stays pending until
                // TaskDispatchRunnable.handleBroadcast (any kind above 28) finishes it.
                BroadcastReceiver.PendingResult pendingResult = goAsync();
                AppInitializer.executor.execute(new TaskDispatchRunnable(target, pendingResult, (byte) 29));
                return;
            }
            case 5:
                // The profile page listens for PROFILE_REFRESH while it is attached.
                ((ProfileCardView) target).refresh();
                return;
            default:
                return;
        }
    }
}
