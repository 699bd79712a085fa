/*
 * Copies a platform BackEvent's touch point, progress and swipe edge into a new NavigationEvent.
 */
package app.ui2;

import android.os.Build;
import android.window.BackEvent;

public abstract class BackEventCompat {
    public static final androidx.navigationevent.NavigationEvent toBackEventCompat(BackEvent backEvent) {
        float touchX = backEvent.getTouchX();
        float touchY = backEvent.getTouchY();
        float progress = backEvent.getProgress();
        int swipeEdge = backEvent.getSwipeEdge();
        // Below API level 36 the frame time is 0; from 36 on it is read through a reflective call
        // by method name and unboxed from Long.
        long frameTimeMillis = Build.VERSION.SDK_INT >= 36 ? (Long) app.reflect.Internals.call(backEvent, "getFrameTimeMillis") : 0L;
        return new androidx.navigationevent.NavigationEvent(swipeEdge, progress, touchX, touchY, frameTimeMillis);
    }
}
