/*
 * Runs when the popup window closes and returns its MenuPopup to the idle state: springs are
 * cancelled and blur cleared on the panel, the back callback is unregistered, per-show fields are
 * zeroed, the scrim is detached, and onDismissed runs last.
 */
package app.dispatch;

import android.view.ViewGroup;
import android.widget.PopupWindow;

public final class DismissListener implements PopupWindow.OnDismissListener {

    public final MenuPopup owner;

    public DismissListener(MenuPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        if (owner.container != null) {
            owner.resetView(owner.container);
        }
        if (owner.backCallback != null) {
            owner.backCallback.remove();
            owner.backCallback = null;
        }
        owner.window = null;
        owner.container = null;
        owner.anchorHeight = 0;
        owner.dismissing = false;
        owner.enterAnim = null;
        owner.exitAnim = null;
        owner.progress = 0.0f;
        owner.elevation = 0.0f;
        // The scrim is removed at once even if its fade-out is still running; that fade is
        // cancelled first.
        if (owner.scrim != null) {
            owner.scrim.animate().cancel();
            if (owner.scrim.getParent() instanceof ViewGroup) {
                ((ViewGroup) owner.scrim.getParent()).removeView(owner.scrim);
            }
            owner.scrim = null;
        }
        if (owner.onDismissed != null) {
            owner.onDismissed.run();
        }
    }
}
