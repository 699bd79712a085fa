/*
 * FrameLayout that, in mode 1, measures itself as a square sized by the width it is offered; other
 * modes measure as a normal FrameLayout.
 */
package app.video.fullscreen;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** 正方形帧布局 */
public final class SquareFrameLayout extends FrameLayout {
    public final byte mode;

    public SquareFrameLayout(Context context, byte b) {
        super(context);
        mode = b;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        switch (mode) {
            case 1:
                // The width size in EXACTLY mode (1073741824) is used for both axes, so a 720 px
                // width gives a 720 by 720 layout whatever the height spec.
                int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(widthMeasureSpec), 1073741824);
                super.onMeasure(makeMeasureSpec, makeMeasureSpec);
                return;
            default:
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                return;
        }
    }
}
