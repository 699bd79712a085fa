/*
 * Outline provider whose mode picks the shape: mode 0 gives a rectangle covering the whole view
 * with zero corner radius, and the default branch copies a precomputed Outline from views that
 * implement OutlineSource.
 */
package app.video.fullscreen;

import app.outline.OutlineSource;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** 圆角外形提供器 */
public final class RoundOutlineProvider extends ViewOutlineProvider {
    /* 模式 */
    public final byte mode;

    public RoundOutlineProvider(byte b) {
        this.mode = b;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        byte mode = this.mode;
        switch (mode) {
            case 0:
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 0.0f);
                return;
            case 1:
                view.getClass();
                throw new ClassCastException();
            default:
                // A view that is not an OutlineSource, or whose lazyValue is still null, leaves
                // the outline untouched.
                if (view instanceof OutlineSource) {
                    Outline outline2 = ((OutlineSource) view).lazyValue;
                    if (outline2 != null) {
                        outline.set(outline2);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * The layout argument only selects this constructor, which fixes mode 0.
     */
    public RoundOutlineProvider(SquareFrameLayout squareFrameLayout) {
        this.mode = 0;
    }
}
