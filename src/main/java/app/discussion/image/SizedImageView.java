/*
 * An image view that records the size of each bitmap or drawable set into it and reshapes its
 * target card to fit. setSize stores the size and caches it by key in
 * DiscussionImageLayout.imageSizes. It runs updateLayout at once only while the card has not been
 * laid out, and always posts a TaskRunnable. updateLayout asks gallery.computeImageLayout for a
 * width, a height and a scale type. It writes them to the card and to the SizedImageView tagged on
 * it, then requests layout up to the enclosing RecyclerView.
 */
package app.discussion.image;

import app.notifications.TaskRunnable;

import app.codec2.SampleTable;

import com.google.android.material.card.MaterialCardView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public final class SizedImageView extends AppCompatImageView {

    /**
     * The card whose layout params are rewritten; its tag may hold the SizedImageView that
     * receives the scale type.
     */
    public final MaterialCardView target;
    public final DiscussionImageLayout gallery;
    /**
     * A null or empty key means sizes are not cached.
     */
    public final String key;

    /**
     * These stay 0 until the first image arrives; any value of 0 or less means the size is
     * unknown.
     */
    public int width;
    public int height;

    public final void setSize(int w, int h) {
        width = w;
        height = h;
        if (key != null && !key.isEmpty()) {
            // The cache is static and shared, and the same key is overwritten by the newest size.
            DiscussionImageLayout.imageSizes.put(key, new ImageSize(w, h));
        }
        // After the card is laid out, the layout is applied only by the posted task, which runs
        // after the current pass.
        if (!target.isLaidOut()) {
            updateLayout();
        }
        post(new TaskRunnable(this, (byte) 23));
    }

    @Override
    public final void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            setSize(bm.getWidth(), bm.getHeight());
        }
        super.setImageBitmap(bm);
    }

    @Override
    public final void setImageDrawable(Drawable d) {
        if (d != null) {
            int dw = d.getIntrinsicWidth();
            int dh = d.getIntrinsicHeight();
            // A drawable with no intrinsic size, which reports -1, leaves the recorded size
            // unchanged.
            if (dw > 0 && dh > 0) {
                setSize(dw, dh);
            }
        }
        super.setImageDrawable(d);
    }

    public SizedImageView(DiscussionImageLayout gallery, Context context, MaterialCardView target, String key) {
        super(context);
        this.gallery = gallery;
        this.target = target;
        this.key = key;
    }

    public final void updateLayout() {
        int w = width;
        int h = height;
        View host = target;
        if (w <= 0 || h <= 0) {
            if (gallery.postDetailSingleImageMode) {
                // Passing 0, 0 gets the placeholder size; sampleSize is used as the width and
                // offsetDepth as the height.
                SampleTable diag = gallery.computeImageLayout(0, 0);
                int targetHeight = diag.offsetDepth;
                android.view.ViewGroup.LayoutParams params = host.getLayoutParams();
                if (params != null) {
                    // Params are set again only when they differ, which avoids needless layout
                    // requests.
                    if (params.width != diag.sampleSize || params.height != targetHeight) {
                        params.width = diag.sampleSize;
                        params.height = targetHeight;
                        host.setLayoutParams(params);
                    }
                }
            }
            // With an unknown size this branch neither shows the card nor requests layout.
            setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);
        } else {
            if (host != null && w > 0 && h > 0) {
                // The scale type goes to the view tagged on the card, which is not necessarily
                // this one.
                ImageView iv = host.getTag() instanceof SizedImageView ? (SizedImageView) host.getTag() : null;

                SampleTable diag = gallery.computeImageLayout(w, h);
                int targetHeight = diag.offsetDepth;

                if (iv != null) {
                    // The computed layout carries its scale type in data.
                    iv.setScaleType((android.widget.ImageView.ScaleType) diag.data);
                }

                android.view.ViewGroup.LayoutParams params = host.getLayoutParams();
                if (params != null) {
                    if (params.width != diag.sampleSize || params.height != targetHeight) {
                        params.width = diag.sampleSize;
                        params.height = targetHeight;
                        host.setLayoutParams(params);
                    }
                }
            }

            host.setVisibility(android.view.View.VISIBLE);
            // Request layout up the hierarchy, ending at the enclosing RecyclerView
            android.view.View v = host;
            // The loop requests layout on each ancestor in turn and stops after the first
            // RecyclerView, or when the parent is not a View.
            do {
                v.requestLayout();
                android.view.ViewParent p = v.getParent();
                if (p instanceof android.view.View) {
                    v = (android.view.View) p;
                    if (v instanceof androidx.recyclerview.widget.RecyclerView) {
                        v.requestLayout();
                        break;
                    }
                } else {
                    break;
                }
            } while (true);
        }
    }

    /** The follow-up task that setSize posts (TaskRunnable kind 23) lays the host out again. */
    public final void applySize() {
        updateLayout();
    }
}
