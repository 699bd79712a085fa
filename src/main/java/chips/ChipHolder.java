package chips;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.color.ColorUtils;

/**
 * One chip: a rounded container holding the name label; callers add more views to the container.
 */
public final class ChipHolder {
    public final LinearLayout container;
    public final TextView labelView;
    public final GradientDrawable background = new GradientDrawable();

    public ChipHolder(Context context) {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        background.setCornerRadius(ColorUtils.dipToPx(10));
        container.setBackground(background);
        labelView = new TextView(context);
        labelView.setMaxLines(2);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        container.addView(labelView, new LinearLayout.LayoutParams(-2, -2));
    }

    /** The name, and below it the subtitle when there is one. */
    public void bind(String title, String subtitle, ChipStyleConfig style) {
        labelView.setText(TextUtils.isEmpty(subtitle) ? title : title + "\n" + subtitle);
        labelView.setTextColor(style.textColor);
        background.setColor(style.backgroundColor);
        background.setStroke(ColorUtils.dipToPx(1), style.darkMode ? Color.argb(40, 255, 255, 255) : Color.argb(20, 0, 0, 0));
    }
}
