/*
 * Image view for one media cell that, while reportSize is on, hands a size to its owning ImageCell
 * before the image is set. It reports the pixel size of each non-null bitmap, or the intrinsic
 * size of a drawable whose width and height are both positive, so the cell can size itself from
 * the real image.
 */
package app.discussion.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 单个媒体格子的图片视图：{@link #reportSize} 打开时，把落地图片的像素尺寸交给所属的 {@link ImageCell}。
 */
public final class CellImageView extends AppCompatImageView {
    public final ImageCell cell;
    public boolean reportSize;

    public CellImageView(Context context, ImageCell cell) {
        super(context);
        this.cell = cell;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (reportSize && bm != null) {
            int w = bm.getWidth();
            int h = bm.getHeight();
            this.cell.applyImageSize(w, h);
        }
        super.setImageBitmap(bm);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // Drawables that report -1 for their intrinsic size are skipped, which leaves the cell's
        // size untouched.
        if (reportSize && drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            this.cell.applyImageSize(w, h);
        }
        super.setImageDrawable(drawable);
    }
}
