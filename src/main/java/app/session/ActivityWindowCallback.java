/*
 * Wraps an activity's window callback so that user input calls scheduleRefresh on an
 * ActivityTouchTracker; each dispatch method notifies the tracker for selected events, then
 * forwards the event to the delegate and returns its result unchanged.
 */
package app.session;

import androidx.appcompat.view.WindowCallbackWrapper;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

public final class ActivityWindowCallback extends WindowCallbackWrapper {
    public final ActivityTouchTracker touchListener;

    public ActivityWindowCallback(ActivityTouchTracker touchListener, Window.Callback delegate) {
        super(delegate);
        this.touchListener = touchListener;
    }

    @Override
    public final boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (event != null) {
            touchListener.scheduleRefresh();
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        // Only the down action counts, so holding or releasing a key does not schedule another
        // refresh.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            touchListener.scheduleRefresh();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Checking the masked action for ACTION_DOWN gives one refresh per gesture instead of one
        // per move or up event.
        if (event != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            touchListener.scheduleRefresh();
        }
        return super.dispatchTouchEvent(event);
    }
}
