/*
 * Pads the view by its own base padding plus a bottom amount taken from the insets of types 2 and
 * 32. When none of the relevant edges is inset, the view falls back to defaultBottom.
 */
package app.widget;

import androidx.core.view.WindowInsetsCompat;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.graphics.Insets;

import android.view.View;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    public final int defaultBottom;
    public final int leftPadding;
    public final int topPadding;
    public final int rightPadding;
    public final int extraBottom;

    public InsetsListener(int defaultBottom,
                   int leftPadding,
                   int topPadding,
                   int rightPadding,
                   int extraBottom) {
        this.defaultBottom = defaultBottom;
        this.leftPadding = leftPadding;
        this.topPadding = topPadding;
        this.rightPadding = rightPadding;
        this.extraBottom = extraBottom;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view,
                                                          WindowInsetsCompat insets) {
        WindowInsetsCompat typeInsets = insets;
        Insets imeInsets = typeInsets.getInsets(2);
        Insets ignoreInsets =
                typeInsets.getInsets(32);
        // The bottom is the larger of the two types' bottoms; only the left and right of type 2
        // are consulted.
        int bottomInset = Math.max(imeInsets.bottom, ignoreInsets.bottom);
        int sideInset = Math.max(imeInsets.left, imeInsets.right);
        // A nonzero side inset alone picks bottomInset even when it is 0. Example: type 2 insets
        // left 48 with both bottoms 0 give resolvedBottom 0, while all-zero insets give
        // defaultBottom.
        int resolvedBottom = bottomInset > 0 || sideInset > 0 ? bottomInset : defaultBottom;
        view.setPadding(leftPadding, topPadding, rightPadding, extraBottom + resolvedBottom);
        // The insets are returned unconsumed, so child views still receive them.
        return insets;
    }
}
