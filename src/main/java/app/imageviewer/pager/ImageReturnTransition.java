/*
 * Runs a ChangeBounds animation together with a 0-to-1 progress animator inside one AnimatorSet.
 * The progress is captured as an extra transition property, 0 at the start and 1 at the end, so
 * the start and end snapshots always differ in it. applyProgress turns each progress value into
 * the background alpha and into the animation factor of the current page's ZoomImageView, whose
 * computed viewport state is then re-applied.
 */
package app.imageviewer.pager;

import app.anim.AnimationListener;
import app.ui2.MathUtils;
import app.util.Checks;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.transition.ChangeBounds;
import android.transition.TransitionValues;
import android.view.ViewGroup;

import com.talverex.ui.community.view.media.FullScreenImageActivity;

import java.util.Arrays;

/**
 * Transition for the return from the viewer: changes bounds and fades out the background.
 */
public final class ImageReturnTransition extends ChangeBounds {

    public final Drawable drawable;
    public final RootPostCallback host;
    /**
     * Read once at construction, so applyProgress always scales from this value rather than from
     * the drawable's current alpha, and repeated updates do not compound.
     */
    public final int startAlpha;

    public ImageReturnTransition(ColorDrawable drawable, RootPostCallback host) {
        this.drawable = drawable;
        this.host = host;
        this.startAlpha = drawable.getAlpha();
    }

    @Override
    public void captureStartValues(TransitionValues values) {
        super.captureStartValues(values);
        values.values.put("sailboat:imageReturn:progress", Float.valueOf(0.0f));
    }

    @Override
    public void captureEndValues(TransitionValues values) {
        super.captureEndValues(values);
        values.values.put("sailboat:imageReturn:progress", Float.valueOf(1.0f));
    }

    @Override
    public String[] getTransitionProperties() {
        String[] baseProps = super.getTransitionProperties();
        String[] result = Arrays.copyOf(baseProps, baseProps.length + 1);
        result[baseProps.length] = "sailboat:imageReturn:progress";
        return result;
    }

    @Override
    public Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // Without both snapshots there is nothing to animate, so no animator is created.
        if (startValues == null || endValues == null) return null;

        Animator baseAnimator = super.createAnimator(sceneRoot, startValues, endValues);

        ValueAnimator progressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        progressAnimator.addUpdateListener(new AnimationListener(this, (byte) 4));

        AnimatorSet set = new AnimatorSet();
        // ChangeBounds returns null when the bounds did not change; the progress animator then
        // runs alone, so the fade still happens.
        if (baseAnimator == null) {
            set.playTogether(progressAnimator);
        } else {
            set.playTogether(baseAnimator, progressAnimator);
        }

        set.addListener(new AnimatorCallback(this, (byte) 0));
        return set;
    }

    public void applyProgress(float progress) {
        // Linear fade: with startAlpha 200 and progress 0.25, alpha = round(0.75 × 200) = 150, and
        // at progress 1 it reaches 0.
        int alpha = Math.round((1.0f - progress) * (float) this.startAlpha);
        this.drawable.setAlpha(alpha);
        FullScreenImageActivity activity = this.host.activity;
        ImagePagerAdapter adapter = activity.adapter;
        if (adapter == null) {
            Checks.throwUninitialized("adapter");
            throw null;
        }
        // Only the page at activity.currentIndex is moved; if that page has no view, only the fade
        // is applied.
        ZoomImageView pageView = adapter.getPageView(activity.currentIndex);
        if (pageView != null) {
            pageView.animationProgress = 0.0f;
            pageView.animationFactor = MathUtils.clamp(progress, 0.0f, 1.0f);
            ViewportState state = pageView.computeTargetState();
            if (state != null) {
                pageView.applyState(state);
            }
        }
    }
}
