/*
 * Implements several unrelated animator listeners in one class, with the kind byte fixed at
 * construction choosing the behaviour and the type that target is cast to. Kind 0 holds an
 * ImageReturnTransition at progress 0 on start and 1 on end. Kind 1 reads a vector drawable's
 * internal animation-callback list by reflection and reapplies each holder's tint. Kind 2
 * refreshes and redraws a ToggleSwitchView on both end and cancel. Kind 3 nulls a bottom-view
 * behavior's currentAnimator field on end, and any other kind restarts an AnimationHolder on end
 * and then detaches itself.
 */
package app.imageviewer.pager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;

import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import app.chat.callback.CallbackHolder;
import app.chat.callback.TintHolder;
import app.ui.row.AnimationHolder;
import ui.toggle.ToggleSwitchView;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

import java.util.ArrayList;
import java.util.List;

public final class AnimatorCallback extends AnimatorListenerAdapter {
    public final Object target;
    /**
     * Must agree with the runtime type of target, because each branch casts without checking and a
     * mismatch throws ClassCastException.
     */
    public final byte kind;

    public AnimatorCallback(Object obj, byte b) {
        this.kind = b;
        this.target = obj;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Only kind 2 handles cancel, so a cancelled switch animation still leaves the view
        // refreshed and redrawn; every other kind falls to the adapter's empty method.
        switch (kind) {
            case 2:
                ((ToggleSwitchView) target).refreshState();
                ((ToggleSwitchView) target).invalidate();
                break;
            default:
                super.onAnimationCancel(animator);
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (kind) {
            case 0: {
                ImageReturnTransition target = (ImageReturnTransition) this.target;
                target.applyProgress(1.0f);
                return;
            }
            case 1: {
                AnimatedVectorDrawableCompat target = (AnimatedVectorDrawableCompat) this.target;
                // The reflected list is copied into a new ArrayList, so the loop walks a fixed
                // snapshot of n holders.
                List<CallbackHolder> holders = new ArrayList<>((List<CallbackHolder>) app.reflect.Internals.get(target, "mAnimationCallbacks"));
                int n = holders.size();
                int q = 0;
                while (true) {
                    if (q >= n) {
                        return;
                    }
                    CallbackHolder holder = holders.get(q);
                    ColorStateList tintList = holder.callback.tintList;
                    // Holders without a tint list are skipped; when several have one, each is
                    // applied in turn and the last one stays.
                    if (tintList != null) {
                        target.setTintList(tintList);
                    }
                    q += 1;
                }
            }
            case 2:
                ((ToggleSwitchView) target).refreshState();
                ((ToggleSwitchView) target).invalidate();
                break;
            case 3:
                app.reflect.Internals.set((HideBottomViewOnScrollBehavior) target, "currentAnimator", null);
                break;
            default:
                ((AnimationHolder) target).startAnimation();
                // Runs after startAnimation, so this animator no longer carries this listener once
                // the holder has been restarted.
                animator.removeListener(this);
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        switch (kind) {
            case 0: {
                ImageReturnTransition target = (ImageReturnTransition) this.target;
                target.applyProgress(0.0f);
                return;
            }
            case 1: {
                AnimatedVectorDrawableCompat target = (AnimatedVectorDrawableCompat) this.target;
                List<CallbackHolder> holders = new ArrayList<>((List<CallbackHolder>) app.reflect.Internals.get(target, "mAnimationCallbacks"));
                int n = holders.size();

                for (int i = 0; i < n; i++) {
                    CallbackHolder holder = holders.get(i);
                    TintHolder callback = holder.callback;
                    ColorStateList tintList = callback.tintList;
                    if (tintList != null) {
                        // On start a single colour is resolved for the holder's stateSet, falling
                        // back to the list's default colour; on end the whole tint list is set
                        // instead.
                        target.setTint(tintList.getColorForState(callback.stateSet, tintList.getDefaultColor()));
                    }
                }
                return;
            }
            default:
                super.onAnimationStart(animator);
        }
    }
}
