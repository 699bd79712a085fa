/*
 * Finishes or aborts a fling animation on a ZoomImageView. A cancel sets the shared flag, frees
 * the view's flingAnimator slot if this animator holds it, then clamps and reapplies the current
 * matrix. A normal end copies startMatrix into the view's matrix, clamps it and applies it. The
 * BooleanRef is shared with the code that starts the fling, and Android calls onAnimationEnd after
 * onAnimationCancel, so the flag keeps a cancelled fling from running the end path.
 */
package app.imageviewer.pager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Matrix;

public final class AnimatorEndListener extends AnimatorListenerAdapter
{
    public final kotlin.jvm.internal.Ref.BooleanRef cancelled;
    public final Matrix startMatrix;
    public final ZoomImageView view;

    public AnimatorEndListener(kotlin.jvm.internal.Ref.BooleanRef flag, ZoomImageView zoomImageView, Matrix matrix)
    {
        this.cancelled = flag;
        this.view = zoomImageView;
        this.startMatrix = matrix;
    }

    @Override
    public final void onAnimationCancel(Animator animator)
    {
        animator.getClass();
        this.cancelled.element = true;
        // The slot is cleared only if it still holds this animator, so a newer fling that replaced
        // it keeps its slot.
        if ( this.view.flingAnimator == animator )
        {
            this.view.flingAnimator = null;
        }

        ZoomImageView zoomImageView = this.view;
        zoomImageView.clampTranslation();
        this.view.setImageMatrix(zoomImageView.imageMatrix );
    }

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        Matrix matrix = this.view.imageMatrix;
        animator.getClass();
        // The identity check stops a stale animator from overwriting a matrix that a newer fling
        // now drives.
        if ( ! this.cancelled.element && this.view.flingAnimator == animator )
        {
            this.view.flingAnimator = null;
            matrix.set( this.startMatrix );
            this.view.clampTranslation();
            this.view.setImageMatrix(matrix );
        }
    }
}
