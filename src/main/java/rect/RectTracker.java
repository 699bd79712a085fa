package rect;

import android.os.Handler;
import android.os.Looper;

import androidx.collection.MutableIntSet;

/**
 * Tracks which layout nodes' rects changed and tells the callbacks registered for them. A change
 * is marked in {@link #rects} and sets {@link #dirty}; the dispatch runs once on the main thread
 * after {@link #scheduleDispatch}.
 */
public final class RectTracker {
    public final CallbackRegistry callbacks = new CallbackRegistry();
    public final UpdatedRects rects = new UpdatedRects();
    public boolean dirty;
    private boolean scheduled;
    private Handler handler;

    /** Posts one dispatch; calls made while one is pending join it. */
    public void scheduleDispatch() {
        if (scheduled) {
            return;
        }
        scheduled = true;
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(this::dispatch);
    }

    /** Fires the callbacks of every changed id once, then forgets the changes. */
    public void dispatch() {
        scheduled = false;
        if (!dirty) {
            return;
        }
        dirty = false;
        MutableIntSet changed = rects.ids;
        int[] ids = new int[changed.getSize()];
        int[] count = {0};
        changed.forEach(id -> {
            ids[count[0]++] = id;
            return kotlin.Unit.INSTANCE;
        });
        changed.clear();
        for (int id : ids) {
            callbacks.fire(id);
        }
    }
}
