/*
 * Routes touches to one of three owners by mode. Mode 0 runs a Runnable on every move but never
 * consumes the event. Mode 1 feeds a VideoFullscreenActivity's gesture detector and consumes only
 * what the detector handles. Any other mode passes the event to a LiquidGlassLayout and always
 * consumes it.
 */
package app.community.detail;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.glass.LiquidGlassLayout;

import com.talverex.ui.community.view.video.VideoFullscreenActivity;

public final class TouchListener implements View.OnTouchListener {
    public final byte mode;
    public final Object owner;

    public TouchListener(Object owner, byte mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                {
                    Runnable commitEdit = (Runnable) owner;
                    if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                        commitEdit.run();
                    }
                    return false;
                }
            case 1:
                {
                    VideoFullscreenActivity activity = (VideoFullscreenActivity) owner;
                    GestureDetector detector = activity.gestureDetector;
                    // Without a detector the event is left to the view.
                    return detector != null && detector.onTouchEvent(event);
                }
            default:
                ((LiquidGlassLayout) owner).handleTouch(event);
                return true;
        }
    }
}
