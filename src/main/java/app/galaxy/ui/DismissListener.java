package app.galaxy.ui;

import android.app.Activity;

import app.spring.AnimationListener;
import androidx.dynamicanimation.animation.SpringAnimation;

public final class DismissListener implements AnimationListener {
    public final EditableCardPanel host;
    public final boolean dismissOnClose;

    public DismissListener(EditableCardPanel host, boolean dismissOnClose) {
        this.host = host;
        this.dismissOnClose = dismissOnClose;
    }

    @Override // app.spring.AnimationListener
    public final void onAnimationEnd(SpringAnimation animation, boolean canceled, float value) {
        EditableCardPanel panel = this.host;
        Activity activity = panel.activity;
        // The field is cleared only when it holds this animation, so a newer one is not dropped.
        if (panel.panelAnimator == animation) {
            panel.panelAnimator = null;
        }
        // A canceled animation leaves the panel and its pending action in place.
        if (this.dismissOnClose && !canceled) {
            Runnable pending = panel.pendingAction;
            // The field is cleared before removeSelf so the action runs at most once. It is
            // skipped if the activity is finishing or destroyed.
            panel.pendingAction = null;
            panel.removeSelf();
            if (pending != null && !activity.isFinishing() && !activity.isDestroyed()) {
                pending.run();
            }
        }
    }
}
