package app.badge;

import android.view.View;

/**
 * Keeps a tab's badge anchored: kind 0 watches the icon container, kind 1 the badge itself, and a
 * change of either one's bounds runs the anchor task again.
 */
public final class OnTabSelectedListener implements View.OnLayoutChangeListener {
    public final byte kind;
    public final Runnable anchor;

    public OnTabSelectedListener(Runnable anchor, byte kind) {
        this.kind = kind;
        this.anchor = anchor;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            anchor.run();
        }
    }
}
