package app.ui3;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.diff.DiffResult;
import app.theme.ColorUtils;

/**
 * Builds the device badge of a post card: an icon and a one-line device name in a row, hidden
 * until DiffResult.bindDeviceName shows it with a name.
 */
public final class DeviceBadgeFactory {
    private DeviceBadgeFactory() {}

    /** Text size in sp, icon size and gap in dp; bold sets the label's typeface. */
    public static DiffResult create(Context context, float textSize, int iconSizeDp, int gapDp, boolean bold) {
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(16);
        container.setVisibility(8);
        ImageView icon = new ImageView(context);
        int iconSize = ColorUtils.dpToPx(iconSizeDp);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconLp.rightMargin = ColorUtils.dpToPx(gapDp);
        container.addView(icon, iconLp);
        TextView label = new TextView(context);
        label.setTextSize(textSize);
        label.setSingleLine(true);
        label.setTypeface(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL);
        container.addView(label, new LinearLayout.LayoutParams(-2, -2));
        return new DiffResult(container, icon, label);
    }
}
