/*
 * Resumes the owning BottomSheetDialog's IME offset handling each time its window regains focus;
 * losing focus does nothing.
 */
package app.sheet;

import android.view.ViewTreeObserver;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final BottomSheetDialog owner;

    public WindowFocusListener(BottomSheetDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus) {
            this.owner.resumeImeOffset();
        }
    }
}
