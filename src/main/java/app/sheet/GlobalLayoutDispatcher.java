/*
 * Acts on its target on each global layout pass, as picked by the type code. Code 0 refreshes a
 * bottom sheet dialog's bottom inset, code 1 re-lays out a card panel, and code 2 or any other
 * code runs the target as a task.
 */
package app.sheet;

import app.notifications.TaskRunnable4;

import app.galaxy.ui.EditableCardPanel;

import android.view.ViewTreeObserver;

/**
 * Global-layout listener whose behaviour is chosen by a type code.
 */
public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final byte type;
    public final Object target;

    /**
     * The caller must pair each target with its matching code, because a mismatched pair fails
     * with a ClassCastException on the first layout pass.
     */
    public GlobalLayoutDispatcher(Object action, byte type) {
        this.type = type;
        this.target = action;
    }

    @Override
    public final void onGlobalLayout() {
        switch (type) {
            case 0:
                ((BottomSheetDialog) target).updateBottomInset(false);
                return;
            case 2:
                break;
            case 1:
                EditableCardPanel panel = (EditableCardPanel) target;
                // Layout is requested only when the computed offset differs, since an
                // unconditional request would make every layout pass start another one.
                if (panel.topOffset != panel.computeTopOffset()) {
                    panel.requestLayout();
                }
                return;
            default:
                break;
        }
        ((TaskRunnable4) target).run();
    }
}
