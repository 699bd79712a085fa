package app.community.feed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.graphics.ColorBlend;
import app.theme.AccentColors;
import app.theme.ColorUtils;

import com.talverex.sailboat.R;

/**
 * The rating row of a post card: the owner badge, the star bar and the label, in one horizontal
 * row. The card sets the stars, the label and the badge's visibility on each bind; the dark flag
 * is fixed at construction, so the card builds a new block when it changes.
 */
public final class RatingBlock {
    public final boolean darkMode;
    public final LinearLayout root;
    public final LinearLayout ratingRow;
    public final StarRatingBar starBar;
    public final TextView label;

    public RatingBlock(Context context, boolean darkMode) {
        this.darkMode = darkMode;
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(16);

        // Owner ratings get an accent-coloured badge with a phone icon ahead of the stars.
        int accent = AccentColors.getAccentColor();
        ratingRow = new LinearLayout(context);
        ratingRow.setOrientation(LinearLayout.HORIZONTAL);
        ratingRow.setGravity(16);
        ratingRow.setPadding(0, 0, ColorUtils.dipToPx(6), 0);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setColor(AccentColors.accentWithAlpha(darkMode ? 46 : 24));
        badgeBackground.setCornerRadius((float) ColorUtils.dipToPx(5));
        badgeBackground.setStroke(ColorUtils.dipToPx(1), ColorBlend.ensureContrastColor(accent, darkMode ? 136 : 112));
        ratingRow.setBackground(badgeBackground);
        ImageView badgeIcon = new ImageView(context);
        int iconSize = ColorUtils.dipToPx(16);
        LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconLp.rightMargin = ColorUtils.dipToPx(4);
        badgeIcon.setPadding(ColorUtils.dipToPx(3), ColorUtils.dipToPx(3), ColorUtils.dipToPx(3), ColorUtils.dipToPx(3));
        GradientDrawable iconBackground = new GradientDrawable();
        iconBackground.setColor(accent);
        iconBackground.setCornerRadius((float) ColorUtils.dipToPx(5));
        badgeIcon.setBackground(iconBackground);
        badgeIcon.setImageResource(R.drawable.ic_phone);
        badgeIcon.setColorFilter(-1);
        ratingRow.addView(badgeIcon, iconLp);
        TextView badgeText = new TextView(context);
        badgeText.setText("\u673a\u4e3b");
        badgeText.setTextSize(10.5F);
        badgeText.setTextColor(accent);
        badgeText.setSingleLine(true);
        ratingRow.addView(badgeText, new LinearLayout.LayoutParams(-2, -2));
        LinearLayout.LayoutParams badgeLp = new LinearLayout.LayoutParams(-2, -2);
        badgeLp.rightMargin = ColorUtils.dipToPx(8);
        root.addView(ratingRow, badgeLp);

        starBar = new StarRatingBar(context, darkMode, 17, 13, 3, false, null);
        root.addView(starBar);

        // Amber label on a translucent amber background, lighter in dark mode.
        label = new TextView(context);
        label.setTextSize(11.0F);
        label.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        label.setTextColor(Color.parseColor(darkMode ? "#FFBC5B" : "#B56A00"));
        label.setSingleLine(true);
        label.setGravity(17);
        label.setPadding(ColorUtils.dipToPx(7), ColorUtils.dipToPx(3), ColorUtils.dipToPx(7), ColorUtils.dipToPx(3));
        GradientDrawable labelBackground = new GradientDrawable();
        labelBackground.setColor(Color.parseColor(darkMode ? "#4AFFAA2E" : "#32FFAA2E"));
        labelBackground.setCornerRadius((float) ColorUtils.dipToPx(6));
        label.setBackground(labelBackground);
        LinearLayout.LayoutParams labelLp = new LinearLayout.LayoutParams(-2, -2);
        labelLp.leftMargin = ColorUtils.dipToPx(8);
        root.addView(label, labelLp);
    }
}
