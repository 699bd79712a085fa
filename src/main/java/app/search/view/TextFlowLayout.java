/*
 * A FlexboxLayout that wraps its children onto new lines. Before each measure it caps the text
 * width of every TextView child and of every HistoryChip's label, so no single tag can be wider
 * than a line. FlexboxLayout then measures as usual.
 */
package app.search.view;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TextFlowLayout extends FlexboxLayout {
    public TextFlowLayout(Context context) {
        super(context);
        // A tag row that is full wraps to the next line (TagViews: 标签换行容器).
        setFlexWrap(FlexWrap.WRAP);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // spanIndex holds the content width: the measured width minus the left and right padding.
        int spanIndex = MeasureSpec.getSize(widthMeasureSpec)
                - getPaddingLeft()
                - getPaddingRight();

        // When the width is UNSPECIFIED or no room is left, existing max widths are left
        // unchanged.
        if (widthMode != MeasureSpec.UNSPECIFIED && spanIndex > 0) {
            for (int index = 0; index < getChildCount(); index++) {
                View child = getChildAt(index);
                TextView target;
                int horizontalPadding;
                // 两类子项允许的文字宽度不同。
                if (child instanceof TextView) {
                    target = (TextView) child;
                    horizontalPadding = 0;
                } else if (child instanceof HistoryChip) {
                    HistoryChip chip = (HistoryChip) child;
                    target = chip.label;
                    // For a chip the cap applies to its inner label, so the chip's own padding
                    // (8dp on the end in HistoryChip) is subtracted as well.
                    horizontalPadding = chip.getPaddingLeft() + chip.getPaddingRight();
                } else {
                    continue;
                }

                ViewGroup.LayoutParams params = child.getLayoutParams();
                int horizontalMargin = 0;
                if (params instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams =
                            (ViewGroup.MarginLayoutParams) params;
                    horizontalMargin = marginParams.leftMargin + marginParams.rightMargin;
                }

                // For example, a 300px content width, 16px of total margins and 24px of chip
                // padding give a cap of 260px. The floor of 1 keeps the cap positive when margins
                // and padding exceed the width.
                int available = Math.max(
                        1,
                        spanIndex - horizontalMargin - horizontalPadding);
                // setMaxWidth is called only on a change, because it requests another layout each
                // time it is called.
                if (target.getMaxWidth() != available) {
                    target.setMaxWidth(available);
                }
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
