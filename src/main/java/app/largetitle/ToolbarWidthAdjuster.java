/*
 * Sizes a toolbar button container to fit its visible children and moves a header view on the same
 * toolbar out of the way. updateLayout gives an end margin only to the last visible child and adds
 * each visible child's width and margins to the container padding. That sum becomes the container
 * width. The header's end margin is set to the same sum plus its original end margin.
 */
package app.largetitle;

import app.ui2.DimensionUtil;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarWidthAdjuster {

    public final LinearLayout container;
    public final ScaffoldConfig config;
    public final View trailingView;
    // header 原本的 marginEnd
    public final int trailingMarginEnd;

    public ToolbarWidthAdjuster(LinearLayout container, ScaffoldConfig config) {
        this.container = container;
        this.config = config;
        trailingView = config.headerView;
        trailingMarginEnd = trailingView != null &&
                trailingView.getLayoutParams() instanceof Toolbar.LayoutParams lp ? lp.getMarginEnd() : 0;
    }

    public void updateLayout() {
        // 按子 view 的宽度算出容器宽度,只给最后一个可见的按钮加右边距
        int padding = container.getPaddingLeft() + container.getPaddingRight();
        final int imageButtonSize = View.MeasureSpec.makeMeasureSpec(
                DimensionUtil.dpToPx(54), View.MeasureSpec.EXACTLY);
        final int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        int lastVisibleIndex = -1;
        for (int i = container.getChildCount() - 1; i >= 0; i--) {
            if (container.getChildAt(i).getVisibility() != View.GONE) {
                lastVisibleIndex = i;
                break;
            }
        }

        for (int i = 0; i < container.getChildCount(); i++) {
            final View child = container.getChildAt(i);
            final LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) child.getLayoutParams();
            int end;
            if (i == lastVisibleIndex) {
                // A non-negative maxLines is used directly as the last child's end margin in
                // pixels.
                end = config.maxLines;
                // 没有指定时按配置计算
                if (end < 0) {
                    // Example with trailing enabled, 8dp as 16px, 4dp as 8px, trailingOffset 10px
                    // and an image-button inset of 6px: 16 + 10 + 8 - 6 gives 28px. A negative sum
                    // becomes 0.
                    end = config.trailingEnabled
                            ? Math.max(0, DimensionUtil.dpToPx(8) + config.trailingOffset
                            + DimensionUtil.dpToPx(4)
                            - (child instanceof ImageButton
                            ? config.imageButtonInset : config.textButtonInset))
                            : DimensionUtil.dpToPx(4);
                }
            } else {
                end = 0;
            }
            // Layout params are reassigned only on a real change, which avoids extra layout
            // requests.
            if (lp.rightMargin != end) {
                lp.rightMargin = end;
                child.setLayoutParams(lp);
            }
            if (child.getVisibility() != View.GONE) {
                // 没有固定宽度时按 54dp 高度测量
                int width = lp.width;
                if (width <= 0) {
                    // Children with a wrap, match or zero width are measured with unbounded width
                    // and an exact 54dp height.
                    child.measure(unspecified, imageButtonSize);
                    width = child.getMeasuredWidth();
                }
                // 左右边距算在内
                padding += width + lp.leftMargin + lp.rightMargin;
            }
        }

        final var layoutParams = (Toolbar.LayoutParams) container.getLayoutParams();
        if (layoutParams.width != padding) {
            layoutParams.width = padding;
            container.setLayoutParams(layoutParams);
        }

        // 挂在 toolbar 上的 header 也得跟着把位置让开
        if (trailingView != null && trailingView.getLayoutParams() instanceof Toolbar.LayoutParams lp) {
            // Example: a container width of 120px and an original header margin of 12px give an
            // end margin of 132px.
            int end = padding + trailingMarginEnd;
            if (lp.getMarginEnd() != end) {
                lp.setMarginEnd(end);
                trailingView.setLayoutParams(lp);
            }
        }
    }
}
