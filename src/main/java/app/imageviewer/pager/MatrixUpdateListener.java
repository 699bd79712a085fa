/*
 * Animates a ZoomImageView's matrix between two matrix value arrays. On each frame, the animator's
 * float value blends fromValues and toValues entry by entry into the reused matrixValues buffer,
 * which is then loaded into the view's own matrix and applied to the view.
 */
package app.imageviewer.pager;

import android.animation.ValueAnimator;
import android.graphics.Matrix;

public final class MatrixUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    public final float[] fromValues;
    public final float[] matrixValues;
    public final float[] toValues;
    public final ZoomImageView view;

    public MatrixUpdateListener(float[] fArr, ZoomImageView zoomImageView, float[] fArr2, float[] fArr3)
    {
        this.matrixValues = fArr;
        this.view = zoomImageView;
        this.fromValues = fArr2;
        this.toValues = fArr3;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator)
    {
        Matrix matrix = this.view.imageMatrix;
        valueAnimator.getClass();
        Object animatedValue = valueAnimator.getAnimatedValue();
        animatedValue.getClass();
        // The animator must produce Float values, as ValueAnimator.ofFloat does; any other type
        // fails this cast.
        float f = ((Float) animatedValue).floatValue();

        int i = 0;
        // Nine is the length of an android.graphics.Matrix value array, so all three arrays need
        // at least nine entries.
        while ( i < 9 )
        {
            float[] values = this.matrixValues;

            values[i] = ZoomImageView.interpolate( this.fromValues[i], this.toValues[i], f );
            i++;
        }
        matrix.setValues( this.matrixValues );
        this.view.setImageMatrix(matrix );
    }
}
