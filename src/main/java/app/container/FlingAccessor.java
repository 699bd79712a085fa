package app.container;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Frame of the loading dialog. Once it has been on screen for a while, it runs its content
 * action, which offers a way out of the wait; taken off the screen first, the action never runs.
 */
public final class FlingAccessor extends FrameLayout {
    /** How long the frame waits on screen before it runs the content action. */
    public static final long CONTENT_DELAY_MS = 5000L;

    public Runnable content;

    public FlingAccessor(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Runnable action = content;
        if (action != null) {
            postDelayed(action, CONTENT_DELAY_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Runnable action = content;
        if (action != null) {
            removeCallbacks(action);
        }
        super.onDetachedFromWindow();
    }
}
