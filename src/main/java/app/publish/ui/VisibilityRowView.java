/*
 * Builds a horizontal row of a stretching title, a tinted value chip and an arrow. It keeps the
 * chip label and the row's spoken description in step with a normalized visibility value.
 * ExpandablePanelLayout's applyLayoutMode switches the row between the chip style and a plainer
 * phone style through setPhonePresentation. setValue updates the value, the label and the
 * description together.
 */
package app.publish.ui;

import app.community.publish.TopicFieldSetter;
import app.content.ProfileCache;
import app.notifications.ClickHandler2;
import app.sheet.BottomSheetDialog;
import app.theme.AccentColors;
import app.theme.ColorUtils;

import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.Activity.community.publish.TopicPublish;
import com.talverex.sailboat.R;

// Settings row showing the visibility scope of a post in the topic composer.
public final class VisibilityRowView extends LinearLayout {

    public BottomSheetDialog style;
    public final TextView valueView;
    public final ImageView arrowIcon;
    public final TopicFieldSetter publishItem;
    /**
     * This raw default goes through setValue at the end of construction, so from then on the field
     * holds the normalized form.
     */
    public String value = "public";

    public VisibilityRowView(final TopicPublish activity, final TopicFieldSetter publishItem) {
        super(activity);
        this.publishItem = publishItem;
        this.setGravity(Gravity.CENTER_VERTICAL);
        this.setBaselineAligned(false);
        this.setPadding(ColorUtils.dipToPx(17), ColorUtils.dipToPx(10), ColorUtils.dipToPx(17), ColorUtils.dipToPx(10));
        this.setMinimumHeight(ColorUtils.dipToPx(48));
        this.setBackgroundColor(activity.getColor(R.color.Software_CardBackground));

        final TextView titleView = this.createTextView(16, "展示范围");
        // Zero width with weight 1 lets the title take all spare width, pushing the chip and arrow
        // to the end.
        final LayoutParams titleParams = new LayoutParams(0, -2, 1.0f);
        this.addView(titleView, titleParams);

        this.valueView = this.createTextView(14, "公开");
        this.valueView.setTextColor(AccentColors.getAccentColor());
        this.valueView.setPadding(ColorUtils.dipToPx(10), ColorUtils.dipToPx(5), ColorUtils.dipToPx(10), ColorUtils.dipToPx(5));
        this.valueView.setBackground(createRoundedBackground(ColorUtils.dipToPx(8)));
        this.addView(this.valueView, new LayoutParams(-2, -2));

        (this.arrowIcon = new ImageView(activity)).setImageResource(R.drawable.right);
        this.arrowIcon.setColorFilter(AccentColors.getAccentColor());
        this.arrowIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.arrowIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        final LayoutParams arrowParams = new LayoutParams(ColorUtils.dipToPx(22), ColorUtils.dipToPx(22));
        arrowParams.setMarginStart(ColorUtils.dipToPx(4));
        this.addView(this.arrowIcon, arrowParams);
        this.setOnClickListener(new ClickHandler2(this, (byte) 14));
        this.setFocusable(true);

        final TypedValue tv = new TypedValue();
        // The ripple foreground is set only when the theme resolves the attribute to a non-zero
        // resource id. Otherwise the row gets no foreground here.
        if (activity.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tv, true) && tv.resourceId != 0) {
            this.setForeground(activity.getDrawable(tv.resourceId));
        }
        // Replaces the placeholder chip text with the label for the normalized default and sets
        // the content description.
        this.setValue(this.value);
    }

    /**
     * Returns a new drawable on each call, filled with the accent color passed through withAlpha
     * with 24, so no two views share one instance.
     */
    public static GradientDrawable createRoundedBackground(final int cornerRadius) {
        final GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(cornerRadius);
        background.setColor(app.color.ColorUtils.withAlpha(AccentColors.getAccentColor(), 24));
        return background;
    }

    /**
     * setTextSize treats the int size as sp. Font padding is turned off for these texts.
     */
    public final TextView createTextView(final int textSizeSp, final String text) {
        final TextView textView = new TextView(this.getContext());
        textView.setText(text);
        textView.setTextSize(textSizeSp);
        textView.setTextColor(this.getContext().getColor(R.color.Software_text));
        textView.setIncludeFontPadding(false);
        return textView;
    }

    /**
     * Phone mode makes the row taller, at 52dp with 12dp vertical padding. It turns the chip into
     * plain 16sp text in the normal text color at 60% opacity, with no padding or background, and
     * gives the arrow the same tint and opacity. The other mode restores the constructor's 48dp
     * chip look.
     */
    public void setPhonePresentation(final boolean phone) {
        this.setMinimumHeight(ColorUtils.dipToPx(phone ? 52 : 48));
        this.setPadding(ColorUtils.dipToPx(17), ColorUtils.dipToPx(phone ? 12 : 10), ColorUtils.dipToPx(17),
                ColorUtils.dipToPx(phone ? 12 : 10));

        final float textSize = phone ? 16.0f : 14.0f;
        this.valueView.setTextSize(textSize);
        this.valueView.setPadding(phone ? 0 : ColorUtils.dipToPx(10), phone ? 0 : ColorUtils.dipToPx(5),
                phone ? 0 : ColorUtils.dipToPx(10), phone ? 0 : ColorUtils.dipToPx(5));
        this.valueView.setBackground(phone ? null : createRoundedBackground(ColorUtils.dipToPx(8)));

        final int textColor = phone ? this.getContext().getColor(R.color.Software_text) : AccentColors.getAccentColor();

        this.valueView.setTextColor(textColor);
        this.valueView.setAlpha(phone ? 0.6f : 1.0f);
        this.arrowIcon.setColorFilter(textColor);
        this.arrowIcon.setAlpha(phone ? 0.6f : 1.0f);
    }

    public void setValue(final String value) {
        // The value is normalized before it is stored, and the label and description are built
        // from the stored form, so both always match the field.
        this.value = ProfileCache.normalizeVisibility(value);
        this.valueView.setText((CharSequence) ProfileCache.visibilityLabel(this.value));
        this.setContentDescription((CharSequence) ("展示范围，" + ProfileCache.visibilityLabel(this.value)));
    }
}
