/*
 * Image view whose height is derived from its measured width and an aspect ratio kept in a
 * PhotoViewHolder. When a bitmap with positive size is set, its width-to-height ratio is written
 * to the holder and, if a photo is bound, into the RefreshRecyclerLayout cache under the photo's
 * image URL. The next measure pass reads the new ratio.
 */
package app.vote;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.alpha.ColorAlphaUtils;

public final class AspectRatioImageView extends AppCompatImageView
{
    public final PhotoViewHolder sizeState;
    public final RefreshRecyclerLayout ratioCache;

    public AspectRatioImageView(final PhotoViewHolder sizeState, final RefreshRecyclerLayout ratioCache, final Context context) {
        super(context);
        this.sizeState = sizeState;
        this.ratioCache = ratioCache;
    }

    // Height follows the width and the stored aspect ratio, never below 1px.
    @Override
    public final void onMeasure(int n, int n2) {
        final int size = View.MeasureSpec.getSize(n);
        final PhotoViewHolder sizeState = this.sizeState;
        // Example: width 1080 and ratio 1.5 give 720 once computeHeight turns the float into an
        // int.
        n2 = ColorAlphaUtils.computeHeight(size / sizeState.aspectRatio);
        int n3;
        if (n2 < 1) {
            n3 = 1;
        }
        else {
            n3 = n2;
        }
        // 1073741824 is MeasureSpec.EXACTLY, so the computed height is imposed; the width spec is
        // passed on unchanged.
        super.onMeasure(n, View.MeasureSpec.makeMeasureSpec(n3, 1073741824));
    }

    // Stores the bitmap's aspect ratio and caches it for the photo's image.
    @Override
    public void setImageDrawable(final Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            final BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
            // Zero-sized or non-bitmap drawables, including null, leave the stored ratio untouched
            // but are still set on the view.
            if (bitmapDrawable.getIntrinsicWidth() > 0 && bitmapDrawable.getIntrinsicHeight() > 0) {
                final float aspectRatio = bitmapDrawable.getIntrinsicWidth() / (float)bitmapDrawable.getIntrinsicHeight();
                final PhotoViewHolder sizeState = this.sizeState;
                sizeState.aspectRatio = aspectRatio;
                final PhotoEntry photo = sizeState.photo;
                if (photo != null) {
                    this.ratioCache.itemCache.put(photo.imageUrl, aspectRatio);
                }
            }
        }
        super.setImageDrawable(drawable);
    }
}
