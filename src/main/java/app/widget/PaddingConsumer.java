/*
 * Applies insets to a vertical container. The left and right insets add to base padding, the top
 * padding stays fixed, and the bottom padding equals the bottom inset. The top inset instead
 * becomes the height of an optional spacer view.
 */
package app.widget;

import androidx.core.graphics.Insets;

public final class PaddingConsumer implements java.util.function.Consumer {
    public final android.widget.LinearLayout layout;
    public final int leftBase;
    public final int topPadding;
    public final int rightBase;
    public final android.view.View heightView;

    public PaddingConsumer(android.widget.LinearLayout layout,
                    int leftBase,
                    int topPadding,
                    int rightBase,
                    android.view.View heightView) {
        this.layout = layout;
        this.leftBase = leftBase;
        this.topPadding = topPadding;
        this.rightBase = rightBase;
        this.heightView = heightView;
    }

    @Override
    public final void accept(Object value) {
        Insets insets = (Insets) value;
        int left = leftBase + insets.left;
        int top = topPadding;
        int right = rightBase + insets.right;
        int bottom = insets.bottom;
        layout.setPadding(left, top, right, bottom);
        android.view.View spacer = heightView;
        // The spacer, if given, must already have layout params, or reading params.height throws
        // NullPointerException.
        int resolvedHeight = insets.top;
        if (spacer != null) {
            android.view.ViewGroup.LayoutParams params = spacer.getLayoutParams();
            // Layout params are only reset when the height actually changes, which avoids a new
            // layout request on every identical inset dispatch.
            if (params.height != resolvedHeight) {
                params.height = resolvedHeight;
                spacer.setLayoutParams(params);
            }
        }
    }
}
