/*
 * Alpha-animation listener that temporarily puts the target view on a hardware layer, then
 * restores the layer and full opacity when the animation finishes. onAnimationStart adds the layer
 * only when the view has overlapping rendering and no layer yet, and records that in layerChanged
 * so onAnimationEnd undoes only its own change. storeAlphaTag and clearAlphaTag keep the view's
 * current alpha in the transition_pause_alpha tag. The transition callbacks do nothing.
 */
package app.ui.row;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.talverex.sailboat.R;

/**
 * 仅处理透明度的 Animator 监听器。
 */
public final class AlphaAnimatorListener extends AnimatorListenerAdapter implements ImageType {
    public final View targetView;
    /**
     * Set only by onAnimationStart and never reset to false, so every later end with this listener
     * resets the layer to NONE.
     */
    public boolean layerChanged = false;

    public AlphaAnimatorListener(View view) { this.targetView = view; }

    @Override
    public final void onAnimationStart(Animator animation) {
        View v = targetView;
        // An existing layer type is left untouched.
        if (v.hasOverlappingRendering() && v.getLayerType() == View.LAYER_TYPE_NONE) {
            layerChanged = true;
            v.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Only alpha is reset here; the layer is restored when the end callback follows the
        // cancel.
        ActivityModel.viewCompat.setViewAlpha(targetView, 1f);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Routes through the two-argument form with isReverse false, so a plain end also resets
        // alpha to 1.
        onAnimationEnd(animation, false);
    }

    @Override
    public final void onAnimationEnd(Animator animation, boolean isReverse) {
        if (layerChanged) {
            targetView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
        // 非反向结束时恢复完全不透明
        if (!isReverse) {
            ActivityModel.viewCompat.setViewAlpha(targetView, 1f);
        }
    }

    // 将当前透明度记录到 transition_pause_alpha 标签（不可见时记为 0）
    @Override
    public final void storeAlphaTag() {
        // For example, an INVISIBLE view with alpha 0.6 is stored as 0f.
        float a = targetView.getVisibility() == View.VISIBLE ? ActivityModel.viewCompat.getViewAlpha(targetView) : 0f;
        targetView.setTag(R.id.transition_pause_alpha, a);
    }

    @Override
    public final void clearAlphaTag() {
        targetView.setTag(R.id.transition_pause_alpha, null);
    }

    /**
     * These transition hooks are empty.
     */
    @Override public final void onTransitionPaused(AnimationHolder holder)  {}
    @Override public final void onTransitionResumed(AnimationHolder holder) {}
    @Override public final void onTransitionCanceled(AnimationHolder holder) {}
    @Override public final void onTransitionEnded(AnimationHolder holder)  {}
}
