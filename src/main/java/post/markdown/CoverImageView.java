/*
 * An image view whose measured size depends on a mode byte fixed at construction. The one-argument
 * constructor uses mode 0, center-crops, and clips to an outline from OutlineProvider. The
 * two-argument constructor only stores the mode and sets no scale type or outline. onMeasure turns
 * mode 0 into a 16:7 box and mode 1 into a square capped at 240dp, and it passes any other mode
 * through unchanged.
 */
package post.markdown;

import app.imageviewer.pager.OutlineProvider;
import app.theme.ColorUtils;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public final class CoverImageView extends AppCompatImageView {
    public final byte mode;

    public CoverImageView(Context context) {
        super(context);
        mode = 0;

        setScaleType(ScaleType.CENTER_CROP);
        setContentDescription("文章头图");
        setOutlineProvider(new OutlineProvider(this, (byte) 1));
        setClipToOutline(true);
    }

    public CoverImageView(Context context, byte mode) {
        super(context);
        this.mode = mode;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (mode) {
            case 0: {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // Height is width times 7/16; a width of 1080 gives round(472.5) = 473.
                int expectedHeight = Math.round(width * 7f / 16f);
                super.onMeasure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(expectedHeight, MeasureSpec.EXACTLY));
                return;
            }
            case 1: {
                // square, capped at 240dp
                int side = Math.min(MeasureSpec.getSize(widthMeasureSpec), ColorUtils.dipToPx(240));
                // Both specs are forced to EXACTLY, so the parent's height spec is ignored in this
                // mode.
                super.onMeasure(MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(side, MeasureSpec.EXACTLY));
                return;
            }
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
