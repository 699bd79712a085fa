/*
 * An image view whose height follows its width, and which reports the size of each non-null image
 * it receives to a PostCardView before showing it.
 */
package app.community.feed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.AppCompatImageView;

public final class RatioImageView extends AppCompatImageView {
    public final PostCardView listener;

    public float aspectRatio = 4f / 3f;

    public RatioImageView(final PostCardView listener, final Context context) {
        super(context);
        this.listener = listener;
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // Here aspectRatio is height over width: a width of 300 with the default 4/3 gives a
        // height of 400. The height spec is ignored, and the result is at least 1.
        final int height = Math.max(1, Math.round(width * aspectRatio));
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public final void setImageBitmap(final Bitmap bitmap) {
        if (bitmap != null) listener.applyAspectRatio(bitmap.getWidth(), bitmap.getHeight());
        super.setImageBitmap(bitmap);
    }

    @Override
    public final void setImageDrawable(final Drawable drawable) {
        if (drawable != null) {
            // Intrinsic sizes are passed on as reported, which is -1 for drawables with no
            // intrinsic size.
            listener.applyAspectRatio(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        super.setImageDrawable(drawable);
    }
}
