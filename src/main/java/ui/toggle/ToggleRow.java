/*
 * Builds a horizontal row with a small window-mode switch on the left and a single-line white
 * label filling the rest. The switch is made non-clickable and non-focusable, so taps land on the
 * row, whose RowClickListener flips the switch. The remaining methods forward checked state,
 * listeners and label styling to the two children.
 */
package ui.toggle;

import app.ui2.DimensionUtil;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 开关+文本组合行组件
 */
public final class ToggleRow extends LinearLayout {

    public final ToggleSwitchView checkBox;
    public final TextView labelView;

    public ToggleRow(Context context, String text) {
        super(context);
        final int minHeight = DimensionUtil.dpToPx(32);
        final int padding = DimensionUtil.dpToPx(4);
        final int indent = DimensionUtil.dpToPx(3);
        final int gap = DimensionUtil.dpToPx(6);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(minHeight);
        setPadding(indent, padding, indent, padding);
        setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        // At 0.82 scale the switch's base size is 22dp times 0.82, truncated, and window mode then
        // enlarges its measured size by a factor of 1.08.
        checkBox = new ToggleSwitchView(context, 0.82f);
        checkBox.setWindowMode(true);
        checkBox.setOverallAlpha(0.88f);
        final LayoutParams checkLp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        checkLp.rightMargin = gap;
        checkLp.gravity = Gravity.CENTER_VERTICAL;
        checkBox.setLayoutParams(checkLp);

        // This turns off the clicking that the switch's constructor enabled, so touches no longer
        // reach the switch's own click listener and the row's listener is the one that toggles it.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);

        labelView = new TextView(context);
        // A width of 0 with weight 1 gives the label all the horizontal space left after the
        // switch and its 6dp right margin.
        final LayoutParams labelLp = new LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                1f);
        labelLp.gravity = Gravity.CENTER_VERTICAL;
        labelView.setLayoutParams(labelLp);
        labelView.setText(text);
        labelView.setTextColor(Color.WHITE);
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        labelView.setGravity(Gravity.CENTER_VERTICAL);
        labelView.setIncludeFontPadding(false);
        labelView.setSingleLine(true);

        setClickable(true);
        setFocusable(true);
        setOnClickListener(new RowClickListener(this, (byte) 0));

        addView(checkBox);
        addView(labelView);
    }

    public ToggleSwitchView getCheckBox() {
        return checkBox;
    }

    public TextView getLabelView() {
        return labelView;
    }

    /**
     * The switch notifies its listener only when the state actually changes, so setting the
     * current value again fires nothing.
     */
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    /** The action runs after every change of the switch, whatever the new state. */
    public void setOnChangedListener(Runnable action) {
        // The switch holds a single listener, so this replaces any listener set through
        // setOnCheckedChangeListener, and the reverse is also true.
        checkBox.setOnCheckedChangeListener((button, checked) -> action.run());
    }

    public void setText(String text) {
        labelView.setText(text);
    }

    public CharSequence getText() {
        return labelView.getText();
    }

    public void setTextColor(int color) {
        labelView.setTextColor(color);
    }

    public void setTextSizeSp(float sp) {
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
    }
}
