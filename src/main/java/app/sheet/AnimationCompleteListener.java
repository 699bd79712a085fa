/*
 * Handles the end of a BottomSheetDialog spring animation. Each case first checks that the
 * finished animation is still the dialog's current one before clearing the slot. The kind given at
 * construction picks the follow-up step.
 */
package app.sheet;

import androidx.dynamicanimation.animation.DynamicAnimation;

// 0. clear the slideAnimator slot and the started flag when the spring finishes
// default: clear the slideAnimator slot and call BottomSheetDialog#resetState
public final class AnimationCompleteListener implements DynamicAnimation.OnAnimationEndListener {
    public final byte kind;

    public final BottomSheetDialog owner;

    public AnimationCompleteListener(BottomSheetDialog owner, byte kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(DynamicAnimation animation, boolean cancelled, float endValue, float endVelocity) {
        switch (kind) {
            case 0:
                // The identity check stops a stale end callback, from an animation since replaced,
                // from clearing the newer animation's slot or flag.
                if (this.owner.springAnimation == animation) {
                    this.owner.springAnimation = null;
                    this.owner.entranceAnimating = false;
                }
                return;

            default:
                if (this.owner.springAnimation == animation) {
                    this.owner.springAnimation = null;
                }
                // Runs whether or not the animation still matched and whether or not it was
                // cancelled, so the dialog is reset on every end.
                this.owner.resetState();
        }
    }
}
