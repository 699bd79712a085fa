package app.anim;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.EquipmentItemHolder;
import app.badge.FloatingTabBar;
import app.discover.ProfileCardView;
import app.poll.view.PollProgressDrawable;

/**
 * Update listener shared by several value animators. The kind picks the target's type and what
 * the animated value drives:
 * 1. EquipmentItemHolder: the container width (int animator).
 * 5. a View: its layout height (int animator).
 * 12. ProfileCardView: the level bar's reveal fraction.
 * 13. PollProgressDrawable: the bar's fill fraction.
 * 14. FloatingTabBar: the selector progress.
 */
public final class AnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;

    public final byte kind;

    public AnimationListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 1:
                ((EquipmentItemHolder) target).setContainerWidth((Integer) animation.getAnimatedValue());
                return;
            case 5: {
                View view = (View) target;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(params);
                return;
            }
            case 12:
                ((ProfileCardView) target).progressBar.setRevealFraction((Float) animation.getAnimatedValue());
                return;
            case 13: {
                PollProgressDrawable progress = (PollProgressDrawable) target;
                progress.progress = (Float) animation.getAnimatedValue();
                // The field is written directly, so the drawable is invalidated to redraw.
                progress.invalidateSelf();
                return;
            }
            default:
                ((FloatingTabBar) target).applyProgress((Float) animation.getAnimatedValue());
        }
    }
}
