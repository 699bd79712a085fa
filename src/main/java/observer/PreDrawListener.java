package observer;

import android.view.ViewTreeObserver;

import app.glass.LiquidGlassView;

/**
 * Registered on the glass view's capture source: before each frame of the source, the glass view
 * captures it again (at most once per frame interval). Drawing always goes on.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final LiquidGlassView glassView;

    public PreDrawListener(LiquidGlassView glassView) {
        this.glassView = glassView;
    }

    @Override
    public final boolean onPreDraw() {
        glassView.updateCapture(false);
        return true;
    }
}
