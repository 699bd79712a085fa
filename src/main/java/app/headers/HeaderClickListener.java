package app.headers;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.View;

import app.media2.BitmapCallback;
import app.picker.HeaderImageView;

/**
 * Ties an asynchronous image result to the view and the generation it was started for. kind 3
 * carries an HDR badge lookup, which UiTask applies; kind 4 receives the bitmap of a
 * HeaderImageView load. A result whose generation is no longer the view's current one is dropped.
 */
public final class HeaderClickListener implements BitmapCallback {
    public final View view;
    public final int generation;
    public final byte kind;

    public HeaderClickListener(View view, int generation, byte kind) {
        this.view = view;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public void onBitmap(Bitmap bitmap) {
        HeaderImageView header = (HeaderImageView) view;
        if (generation != header.requestId) {
            return;
        }
        header.loading = false;
        header.loadTask = null;
        if (bitmap == null) {
            return;
        }
        header.bitmap = bitmap;
        // The image fades in over 220 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(220L);
        animator.addUpdateListener(a -> {
            header.imageAlpha = (float) a.getAnimatedValue();
            header.invalidate();
        });
        header.fadeAnimator = animator;
        animator.start();
    }
}
