package app.publish.ui;

import androidx.annotation.ColorInt;

/**
 * The look of one publish option: its label, icon and tint colour.
 */
public final class ValueHolder {
    public final String label;
    public final int iconRes;
    @ColorInt
    public final int color;

    public ValueHolder(String label, int iconRes, @ColorInt int color) {
        this.label = label;
        this.iconRes = iconRes;
        this.color = color;
    }
}
