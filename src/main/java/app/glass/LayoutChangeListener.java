package app.glass;

import android.view.View;

/**
 * Kind 0 (the glass bar's content container): a change of size re-reads the outline, so the
 * shadow drawn from it follows the new bounds.
 */
public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final byte kind;

    public LayoutChangeListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            view.invalidateOutline();
        }
    }
}
