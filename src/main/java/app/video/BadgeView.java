package app.video;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import app.theme.AccentColors;
import app.theme.ColorUtils;

import com.google.android.material.card.MaterialCardView;

/**
 * The small rounded tag ("提问", "回答") shown before a post's title or body.
 */
public final class BadgeView {
    public final MaterialCardView root;
    public final TextView label;

    public BadgeView(Context context) {
        root = new MaterialCardView(context);
        root.setRadius(ColorUtils.dpToPx(4));
        root.setCardElevation(0.0f);
        root.setStrokeWidth(0);
        label = new TextView(context);
        label.setTextSize(11.0f);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        label.setPadding(ColorUtils.dpToPx(5), ColorUtils.dpToPx(1), ColorUtils.dpToPx(5), ColorUtils.dpToPx(1));
        root.addView(label);
    }

    /**
     * Shows text in the accent color, on a tint of it that is stronger in dark mode.
     */
    public final void bind(String text, boolean darkMode) {
        label.setText(text);
        label.setTextColor(AccentColors.getAccentColor());
        root.setCardBackgroundColor(AccentColors.accentWithAlpha(darkMode ? 0x33 : 0x1A));
    }
}
