package app.motion;

import android.view.View;

import androidx.customview.widget.ViewDragHelper;

import app.reflect.Internals;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * Moves a released child on by one animation frame of the behavior's drag helper until it has
 * settled; a child that settled dismissed is then handed to the behavior's dismiss listener.
 */
public final class SettleRunnable implements Runnable {

    public final SwipeDismissBehavior behavior;
    public final View view;
    public final boolean dismiss;

    public SettleRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.behavior = behavior;
        this.view = view;
        this.dismiss = dismiss;
    }

    @Override
    public final void run() {
        ViewDragHelper helper = (ViewDragHelper) Internals.get(behavior, "viewDragHelper");
        if (helper != null && helper.continueSettling(true)) {
            view.postOnAnimation(this);
            return;
        }
        SwipeDismissBehavior.OnDismissListener listener = (SwipeDismissBehavior.OnDismissListener) Internals.get(behavior, "listener");
        if (dismiss && listener != null) {
            listener.onDismiss(view);
        }
    }
}
