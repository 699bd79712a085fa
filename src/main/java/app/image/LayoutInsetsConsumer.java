/*
 * Applies window insets to a screen with an app bar. The insets become margins on the
 * AppBarLayout, padding on the container added to fixed base paddings, and bottom padding (and
 * optionally height) on the content view. Base values are captured once in the constructor, so
 * calling accept repeatedly with new insets replaces the earlier result instead of adding to it.
 */
package app.image;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.graphics.Insets;

import java.util.function.Consumer;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class LayoutInsetsConsumer implements Consumer {

    public final AppBarLayout binding;
    public final ViewGroup container;
    public final int basePaddingLeft;
    public final int basePaddingTop;
    public final int basePaddingRight;
    public final View content;
    public final int extraBottom;
    public final int fixedHeight;

    public LayoutInsetsConsumer(AppBarLayout binding, ViewGroup container, int basePaddingLeft, int basePaddingTop, int basePaddingRight, View content, int extraBottom, int fixedHeight) {
        this.binding = binding;
        this.container = container;
        this.basePaddingLeft = basePaddingLeft;
        this.basePaddingTop = basePaddingTop;
        this.basePaddingRight = basePaddingRight;
        this.content = content;
        this.extraBottom = extraBottom;
        this.fixedHeight = fixedHeight;
    }

    @Override
    public final void accept(Object obj) {
        Insets layoutState = (Insets) obj;
        View view = this.binding;
        // The bar's layout params must be CoordinatorLayout params, or this cast throws.
        ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
        layoutParams.topMargin = layoutState.top;
        int left = layoutState.left;
        layoutParams.leftMargin = left;
        int right = layoutState.right;
        layoutParams.rightMargin = right;
        // Setting the params back is what makes the margin changes trigger a new layout.
        view.setLayoutParams(layoutParams);

        // The container's bottom padding is left as it is. For example, inset top 24 and base top
        // 8 give top padding 32.
        this.container.setPadding(
                left + this.basePaddingLeft,
                layoutState.top + this.basePaddingTop,
                right + this.basePaddingRight,
                this.container.getPaddingBottom()
        );
        this.content.setPadding(
                this.content.getPaddingLeft(),
                this.content.getPaddingTop(),
                this.content.getPaddingRight(),
                layoutState.bottom + this.extraBottom
        );
        // A negative fixedHeight means the content keeps its own height. Otherwise the bottom
        // inset is added to it; for example, 56 + 48 = 104.
        int height = this.fixedHeight;
        if (height >= 0) {
            ViewGroup.LayoutParams contentParams = this.content.getLayoutParams();
            contentParams.height = height + layoutState.bottom;
            this.content.setLayoutParams(contentParams);
        }
    }
}
