/*
 * Finishes one height animation started by SettingItem.animateHeight. It drops that animator's
 * entry from the item's runningAnimators map. Unless the run was cancelled, it then returns an
 * expanded view to WRAP_CONTENT and runs the completion callback. onAnimationCancel fires before
 * onAnimationEnd on a cancelled run, so the flag is already set when the end handler checks it.
 */
package app.ui.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

/** Completion listener for {@link SettingItem#animateHeight}. */
public final class ChatScreen extends AnimatorListenerAdapter {

    public boolean cancelled;
    public final View view;
    public final ValueAnimator animator;
    public final boolean expand;
    public final Runnable onFinished;
    public final SettingItem settingItem;

    public ChatScreen(SettingItem settingItem, View view, ValueAnimator anim,
               boolean expand, Runnable onFinished) {
        this.view    = view;
        this.animator     = anim;
        this.expand      = expand;
        this.onFinished = onFinished;
        this.settingItem=settingItem;
    }

    @Override
    public final void onAnimationCancel(Animator a) { cancelled = true; }

    @Override
    public final void onAnimationEnd(Animator a) {

        HashMap<View, ValueAnimator> animatorMap=settingItem.runningAnimators;
        // Remove the entry only if the map still holds this animator. A newer animation for the
        // same view may have replaced it.
        if (animatorMap.get(view) == animator) {

            animatorMap.remove(view);

        }
        if (cancelled) {

            // A cancelled animation finished early: don't switch to WRAP_CONTENT and
            // don't run the completion callback.
            return;
        }
        // After an expand, the fixed animated height gives way to WRAP_CONTENT so that later
        // content changes can resize the view.
        if (expand) {

            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {

                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                view.setLayoutParams(lp);
            }
        }
        Runnable onFinished=this.onFinished;
        if(onFinished!=null){

            onFinished.run();
        }

    }
}
