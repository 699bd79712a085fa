package app.notifications;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.FrameLayout;

import com.talverex.sailboat.MainActivity;

/**
 * kind picks what happens when the animation it listens to ends. Kind 8 is the splash swap of
 * MainActivity: owner is the activity and view the splash view the new one fades in over.
 */
public final class BitmapDisplayTask extends AnimatorListenerAdapter {
    public final byte kind;
    public final Object owner;
    public final Object view;

    public BitmapDisplayTask(Object owner, Object view, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 8:
                // The old view is taken out only once the new one is fully shown.
                FrameLayout root = ((MainActivity) owner).rootLayout;
                if (root != null) {
                    root.removeView((View) view);
                }
                break;
            default:
                break;
        }
    }
}
