/*
 * Image view for one gallery page that picks its scaling from the image's shape and feeds each
 * page's real aspect ratio back to the GalleryPager behind galleryHost. Images at least 2.45 times
 * taller than wide count as long and show the count label. Unless cropToFill is set, long images
 * are drawn through a matrix that keeps them top-aligned and at least 60% of the content width
 * wide. Scaling is redone on every size change and every new drawable, after any pager height
 * update that the drawable triggers.
 */
package app.discussion.image;

import app.callbacks2.ActionDispatcher;
import app.theme.ColorUtils;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;

public final class LongImageView extends AppCompatImageView {
    public final ActionDispatcher galleryHost;
    public final int index;
    /**
     * When true, long images are center-cropped and other images are fitted, with no matrix used.
     */
    public final boolean cropToFill;
    public final TextView countLabel;

    public LongImageView(Context context, int index, ActionDispatcher galleryHost, boolean cropToFill, TextView countLabel) {
        super(context);
        this.index = index;
        this.galleryHost = galleryHost;
        this.cropToFill = cropToFill;
        this.countLabel = countLabel;
    }

    public void updateScaleType() {
        Drawable drawable = getDrawable();
        int imageWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
        int imageHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
        boolean isLong = imageHeight > 0 && imageWidth > 0
                && imageHeight / (float) imageWidth >= 2.45f;
        if (countLabel != null) {
            countLabel.setVisibility(isLong ? VISIBLE : GONE);
        }
        if (cropToFill || !isLong) {
            setScaleType((cropToFill && isLong) ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
            return;
        }
        // 长图：至少按内容宽度的 60% 缩放，顶部对齐、水平居中
        setScaleType(ScaleType.MATRIX);
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout the view has no size; onSizeChanged runs this method again once it does.
        if (contentWidth <= 0 || contentHeight <= 0) return;
        float fitScale = Math.min(contentWidth / (float) imageWidth, contentHeight / (float) imageHeight);
        // Example with content 1000x1500 and an image of 800x4000: the fit scale is min(1.25,
        // 0.375) = 0.375 and the 60% floor is 600/800 = 0.75. The scale of 0.75 gives a 600px wide
        // image offset 200px from the left and cropped at the bottom.
        float scale = Math.max(fitScale, contentWidth * 0.6f / imageWidth);
        float offsetX = (contentWidth - imageWidth * scale) / 2f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(offsetX, 0);
        setImageMatrix(matrix);

        if (countLabel != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) countLabel.getLayoutParams();
            int margin = ColorUtils.dipToPx(6);
            // 数量标签跟随图片的右边缘
            int rightMargin = margin + Math.round(offsetX) + getPaddingRight();
            if (lp.rightMargin != rightMargin) {
                lp.rightMargin = rightMargin;
                countLabel.setLayoutParams(lp);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        updateScaleType();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            if (galleryHost != null && intrinsicWidth > 0 && intrinsicHeight > 0) {
                float ratio = intrinsicWidth / (float) intrinsicHeight;
                // galleryHost.target must be the GalleryPager here, otherwise the cast throws.
                GalleryPager pagerHost = (GalleryPager) galleryHost.target;
                ArrayList<String> pagerUrls = pagerHost.urls;
                float[] pagerRatios = pagerHost.aspectRatios;
                if (index >= 0 && index < pagerRatios.length && !(ratio <= 0f) && Float.isFinite(ratio)
                        && !(Math.abs(pagerRatios[index] - ratio) < 0.0001f)) {
                    pagerRatios[index] = ratio;
                    if (index < pagerUrls.size()) {
                        DiscussionImageLayout.decodeTasks.put(pagerUrls.get(index), ratio);
                    }
                    if (index == pagerHost.currentIndex) {
                        // A pending animated page change now animates. Otherwise the height snaps
                        // at once, or the update is posted if the pager is not laid out yet.
                        boolean force = pagerHost.pendingHeightUpdate;
                        pagerHost.pendingHeightUpdate = false;
                        if (force) {
                            pagerHost.updateHeight(true);
                        } else if (pagerHost.isLaidOut()) {
                            pagerHost.updateHeight(false);
                        } else {
                            pagerHost.post(new HeightUpdateTask(pagerHost, (byte) 2));
                        }
                    }
                }
            }
        }
        // Runs last, so the count label and the matrix reflect the new drawable.
        updateScaleType();
    }
}
