/*
 * Finishes an offset animation on a CommentRepliesSheet. If the ending animator is still the
 * sheet's offsetAnimator, it clears that field and applies the translation given at construction.
 */
package app.community.detail;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationEndListener
        extends AnimatorListenerAdapter {
    public final CommentRepliesSheet owner;
    public final float translationY;
    public AnimationEndListener(CommentRepliesSheet owner, float targetTranslation) {
        this.owner = owner;
        this.translationY = targetTranslation;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // An animator that is no longer the current one returns here, so a newer animation's state
        // is left alone.
        if (owner.offsetAnimator != animation) {
            return;
        }
        owner.offsetAnimator = null;
        owner.applyOffset(translationY);
    }

}
