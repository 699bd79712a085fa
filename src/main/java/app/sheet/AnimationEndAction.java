/*
 * Runs one of three cleanup steps when a DynamicAnimation ends, chosen by kind. The state field
 * holds the object each case casts to: a ConfirmDialog, an EdgeEffectHelper or an
 * ElasticScrollView. Kind and state must therefore be set together, or the cast throws
 * ClassCastException.
 */
package app.sheet;

import app.callback2.ElasticScrollView;
import app.grid.EdgeEffectHelper;
import app.grid.OverscrollRecyclerView;
import androidx.dynamicanimation.animation.DynamicAnimation;

import android.view.View;
import android.view.ViewGroup;

// 0. detach the view, clear the ConfirmDialog's views and run its dismiss callback
// 1. unless canceled, reset the EdgeEffectHelper and re-apply the recycler's edge translation
// default: unless canceled, reset the view's translation and the ElasticScrollView's direction
public final class AnimationEndAction implements DynamicAnimation.OnAnimationEndListener {
    public final byte kind;
    /**
     * Its type depends on kind, as does the type of view in case 1, which is cast to
     * OverscrollRecyclerView.
     */
    public final Object state;
    public final View view;

    public AnimationEndAction(byte kind, View view, Object state) {
        this.kind = kind;
        this.state = state;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean canceled, float value, float velocity) {
        switch (kind) {
            case 0: {
                ConfirmDialog dialog = (ConfirmDialog) state;
                // The instanceof check guards the cast; a view with no parent, or a non-ViewGroup
                // parent, is simply left where it is.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                dialog.titleView = null;
                dialog.messageView = null;
                dialog.buttonsView = null;
                // Case 0 ignores the canceled flag, so a cancelled dismissal still detaches the
                // view and runs the callback; a null callback is skipped.
                Runnable onDismiss = (Runnable) dialog.onDismiss;
                if (onDismiss != null) onDismiss.run();
                return;
            }

            case 1: {
                EdgeEffectHelper helper = (EdgeEffectHelper) state;
                OverscrollRecyclerView recycler = (OverscrollRecyclerView) view;
                if (!canceled) {
                    helper.displacement = 0.0F;
                    helper.pendingDistance = 0.0F;
                    // The translation is recomputed from both edges' current displacements, so
                    // with left 0 and right -12 the recycler sits at -12.
                    recycler.setTranslationX(recycler.leftEdge.displacement + recycler.rightEdge.displacement);
                }
                return;
            }

            default: {
                ElasticScrollView scrollView = (ElasticScrollView) state;
                if (!canceled) {
                    view.setTranslationX(0.0F);
                    // Nothing is reset on cancel, leaving the translation and direction for
                    // whatever interrupted the animation.
                    scrollView.overscrollDirection = 0;
                }
            }
        }
    }
}
