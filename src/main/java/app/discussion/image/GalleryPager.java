/*
 * A frame holding a swipeable gallery whose own height follows the aspect ratio of the page
 * currently shown. Each page's ratio comes from the shared per-URL cache in DiscussionImageLayout
 * or from a stored image size, or later from LongImageView once that page's drawable arrives.
 * setCurrentIndex either animates to the new height, freezes the height until the ratio is known,
 * or posts a plain update. onMeasure uses lastHeight while it is positive and otherwise derives
 * the height from width and ratio, so heightAnimator, lastHeight and pendingHeightUpdate must
 * change together.
 */
package app.discussion.image;

import app.anim.AnimationListener;

import app.media2.ImageCategory;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;

public final class GalleryPager extends FrameLayout {
    public ValueAnimator heightAnimator;
    public final DiscussionImageLayout gallery;
    public final ArrayList<String> urls;
    /**
     * Holds one slot per URL, with at least one slot so index 0 is valid even for an empty list. A
     * value of 0 means the ratio is not yet known.
     */
    public final float[] aspectRatios;
    public int currentIndex;
    /**
     * Set when an animated page change lands on a page whose ratio is unknown. LongImageView
     * clears it and animates once that ratio arrives.
     */
    public boolean pendingHeightUpdate;
    /**
     * The height to measure with during an animation or while waiting for a ratio. -1 means the
     * height is measured from the ratio instead.
     */
    public int lastHeight = -1;

    public GalleryPager(DiscussionImageLayout gallery, Context context, ArrayList<String> urls) {
        super(context);
        this.gallery = gallery;
        this.urls = urls;
        aspectRatios = new float[Math.max(1, urls.size())];
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.get(i);
            Float ratio = (Float) DiscussionImageLayout.decodeTasks.get(url);
            // A cached ratio is rejected if it is missing, non-positive, NaN or infinite. The
            // stored pixel size is then tried, and its ratio is written back to the cache; for
            // example 1200x800 gives 1.5.
            if (ratio == null || ratio <= 0f || !Float.isFinite(ratio)) {
                ImageSize sz = gallery.loadImageSize(url, ImageCategory.IMAGE);
                if (sz != null && sz.width > 0 && sz.height > 0) {
                    ratio = (float) sz.width / (float) sz.height;
                    DiscussionImageLayout.decodeTasks.put(url, ratio);
                }
            }
            if (ratio != null && ratio > 0f && Float.isFinite(ratio)) {
                aspectRatios[i] = ratio;
            }
        }
    }

    public void updateHeight(boolean animate) {
        int width = getWidth();
        if (width <= 0) width = gallery.getItemWidth();
        float ratio = aspectRatios[currentIndex];
        // An unknown ratio falls back to 16:9. The negated test also catches NaN.
        if (!(ratio > 0f)) ratio = 16f / 9f;
        int heightPx = gallery.computeImageHeight(width, ratio);

        ViewGroup.LayoutParams lp = getLayoutParams();
        int currentHeightPx;
        // The start height prefers the laid-out height, then a positive explicit layout height,
        // and otherwise the target height, in which case the method returns without changing
        // anything.
        if (getHeight() > 0) {
            currentHeightPx = getHeight();
        } else if (lp != null) {
            currentHeightPx = lp.height > 0 ? lp.height : heightPx;
        } else {
            currentHeightPx = heightPx;
        }

        if (currentHeightPx == heightPx) {
            lastHeight = -1;
            return;
        }
        // The field is cleared before the running animator is cancelled, so HeightAnimatorListener
        // ignores that animator's end callback.
        ValueAnimator previousAnim = heightAnimator;
        heightAnimator = null;
        if (previousAnim != null) {
            previousAnim.cancel();
        }
        // Animating needs a completed layout. Otherwise the target height is written straight into
        // the layout params.
        if (animate && isLaidOut()) {
            ValueAnimator anim = ValueAnimator.ofInt(currentHeightPx, heightPx);
            heightAnimator = anim;
            lastHeight = currentHeightPx;
            anim.setDuration(240);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.addUpdateListener(new AnimationListener(this, (byte) 6));
            anim.addListener(new HeightAnimatorListener(this, heightPx));
            anim.start();
        } else {
            lastHeight = -1;
            if (lp != null) {
                lp.height = heightPx;
                setLayoutParams(lp);
            } else {
                requestLayout();
            }
        }
    }

    public void setCurrentIndex(int index, boolean animate) {
        // The index is clamped into range; for example 5 with three pages gives 2, and -1 gives 0.
        currentIndex = Math.max(0, Math.min(index, aspectRatios.length - 1));
        pendingHeightUpdate = animate && aspectRatios[currentIndex] <= 0f;
        // Keeps the current height, instead of jumping to the 16:9 fallback, until the ratio for
        // the new page arrives.
        if (pendingHeightUpdate) {
            ValueAnimator previousAnim = heightAnimator;
            heightAnimator = null;
            if (previousAnim != null) {
                previousAnim.cancel();
            }
            if (getHeight() > 0) {
                lastHeight = getHeight();
            }
        } else if (animate) {
            updateHeight(true);
        } else {
            // A non-animated change is posted, so it runs later from the view's message queue
            // rather than inside this call.
            post(new HeightUpdateTask(this, (byte) 1));
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 挂到窗口后按实际宽度重新计算高度
        post(new HeightUpdateTask(this, (byte) 0));
    }

    @Override
    public void onDetachedFromWindow() {
        // Cancels on detach so no animator keeps resizing a view that has left the window.
        ValueAnimator previousAnim = heightAnimator;
        heightAnimator = null;
        if (previousAnim != null) {
            previousAnim.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        int w = View.MeasureSpec.getSize(widthSpec);
        if (w <= 0) w = gallery.getItemWidth();
        // A positive lastHeight overrides the ratio-based height, which is how frozen and animated
        // heights take effect. The height is always passed as EXACTLY.
        int h = lastHeight;
        if (h <= 0) {
            float ratio = aspectRatios[currentIndex];
            if (!(ratio > 0f)) ratio = 16f / 9f;
            h = gallery.computeImageHeight(w, ratio);
        }
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
    }
}
