/*
 * View whose measured height follows its measured width scaled by a fixed ratio, with ratioWidth
 * also serving as the preferred width.
 */
package app.video.fullscreen;

import android.content.Context;
import android.view.View;

/** 保持宽高比例的视图 */
public final class AspectRatioView extends View {
    public final int ratioWidth;

    public final int ratioHeight;

    public AspectRatioView(Context context, int ratioWidth, int ratioHeight) {
        super(context);
        this.ratioWidth = ratioWidth;
        this.ratioHeight = ratioHeight;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int resolveSize = View.resolveSize(this.ratioWidth, widthMeasureSpec);
        // Height is ratioHeight / ratioWidth times the resolved width, at least 1 px; e.g. 16:9 at
        // width 1080 gives 607.5, rounded to 608, then resolved against the height spec.
        setMeasuredDimension(resolveSize, View.resolveSize(Math.max(1, Math.round((float) this.ratioHeight / this.ratioWidth * resolveSize)), heightMeasureSpec));
    }
}
