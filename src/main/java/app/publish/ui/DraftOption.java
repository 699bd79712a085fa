/*
 * Holds one draft-panel action as an immutable value: a label, a drawable resource, a tint color
 * and the Runnable to run. The first constructor only takes a BoardTextRunnable. The second copies
 * label, icon and color from a ValueHolder and pairs them with any Runnable.
 */
package app.publish.ui;

import androidx.annotation.ColorInt;

import app.topic.BoardTextRunnable;

public final class DraftOption {
    public final String label;
    public final int iconRes;
    @ColorInt
    public final int color;
    public final Runnable action;

    public DraftOption(String label, int iconRes, @ColorInt int color, BoardTextRunnable action) {
        this.label = label;
        this.iconRes = iconRes;
        this.color = color;
        this.action = action;
    }

    public DraftOption(ValueHolder item, Runnable action) {
        this.label = item.label;
        this.iconRes = item.iconRes;
        this.color = item.color;
        this.action = action;
    }
}
