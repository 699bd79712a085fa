/*
 * Material card showing the current lowest final price ("到手价") with a cart icon, a caption, the
 * price in the accent color and an arrow. The constructor builds the fixed layout and hands clicks
 * to an ActionClickListener built with this card. It then calls bindPrice(null), so the card
 * starts in its unavailable state. bindPrice reads a summary JSON and stores post_id in the public
 * postId field. It switches the price text, the arrow, clickability and the spoken description
 * between an available and an unavailable state.
 */
package app.callback;

import app.notifications.ActionClickListener;

import app.theme.AccentColors;
import app.theme.ColorUtils;

import app.content.ProfileCache;

import com.google.android.material.card.MaterialCardView;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talverex.sailboat.R;

import org.json.JSONObject;

public final class PaidPriceCard extends MaterialCardView {
    public final TextView priceText;
    public final ImageView arrowIcon;
    public long postId;

    public PaidPriceCard(Context context, int cardColor, int titleColor, int secondaryTextColor) {
        super(context, null, R.attr.cardViewStyle);
        setRadius(ColorUtils.dipToPx(20));
        setCardElevation(0f);
        setUseCompatPadding(false);
        setPreventCornerOverlap(false);
        setCardBackgroundColor(cardColor);
        // Clips children and the ripple foreground to the 20dp rounded outline so nothing draws
        // past the corners.
        setClipToOutline(true);
        TypedValue selectable = new TypedValue();
        // Press ripple is set only if the theme resolves selectableItemBackground; otherwise the
        // card has no pressed feedback.
        if (context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, selectable, true)) {
            setForeground(context.getDrawable(selectable.resourceId));
        }

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setBaselineAligned(false);
        content.setMinimumHeight(ColorUtils.dipToPx(76));
        content.setPadding(ColorUtils.dipToPx(16), ColorUtils.dipToPx(16),
                ColorUtils.dipToPx(12), ColorUtils.dipToPx(16));
        addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout textColumn = new LinearLayout(context);
        textColumn.setOrientation(LinearLayout.VERTICAL);
        // Zero width with weight 1 lets the text column take all space left after the price and
        // arrow, which keep their natural widths.
        content.addView(textColumn, new LinearLayout.LayoutParams(
                0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        titleRow.setBaselineAligned(false);
        textColumn.addView(titleRow, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        ImageView cartIcon = new ImageView(context);
        cartIcon.setImageResource(R.drawable.ic_digital_section_paid_price);
        cartIcon.setImageTintList(ColorStateList.valueOf(AccentColors.getAccentColor()));
        // Decorative icon; the card's own content description carries the meaning for screen
        // readers.
        cartIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                ColorUtils.dipToPx(20), ColorUtils.dipToPx(20));
        iconParams.setMarginEnd(ColorUtils.dipToPx(6));
        titleRow.addView(cartIcon, iconParams);

        TextView label = new TextView(context);
        // Fixed captions: "到手价" (final price), and below it "当前最低到手价" (current lowest final
        // price).
        label.setText("到手价");
        label.setTextColor(titleColor);
        label.setTextSize(16f);
        label.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        label.setIncludeFontPadding(false);
        titleRow.addView(label, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView description = new TextView(context);
        description.setText("当前最低到手价");
        description.setTextColor(secondaryTextColor);
        description.setTextSize(12f);
        description.setIncludeFontPadding(false);
        LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        descriptionParams.topMargin = ColorUtils.dipToPx(6);
        textColumn.addView(description, descriptionParams);

        priceText = new TextView(context);
        priceText.setTextColor(AccentColors.getAccentColor());
        priceText.setTextSize(20f);
        priceText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        priceText.setIncludeFontPadding(false);
        LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        priceParams.setMarginStart(ColorUtils.dipToPx(12));
        content.addView(priceText, priceParams);

        arrowIcon = new ImageView(context);
        arrowIcon.setImageResource(R.drawable.right);
        arrowIcon.setImageTintList(ColorStateList.valueOf(secondaryTextColor));
        arrowIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        content.addView(arrowIcon, new LinearLayout.LayoutParams(
                ColorUtils.dipToPx(22), ColorUtils.dipToPx(22)));

        // Must come before bindPrice: View.setOnClickListener makes the card clickable, and the
        // later bindPrice(null) call turns that back off for the empty state.
        setOnClickListener(new ActionClickListener(this, context, (byte) 21));
        bindPrice(null);
    }

    public final void bindPrice(JSONObject summary) {
        // A null summary or missing fields yield 0, which fails the availability test below.
        int priceCents = summary == null ? 0 : summary.optInt("paid_price_cents", 0);
        postId = summary == null ? 0L : summary.optLong("post_id", 0L);
        // Requires both a price accepted by ProfileCache.isValidUserId and a positive post_id. For
        // example, post_id 0 shows "暂无数据" (no data) and hides the arrow whatever the price is.
        boolean available = ProfileCache.isValidUserId(priceCents) && postId > 0L;
        // Available prices show as "¥" followed by ProfileCache.formatAmount of the cent value.
        priceText.setText(available ? "¥" + ProfileCache.formatAmount(priceCents) : "暂无数据");
        // Clickable and focusable follow availability, so an empty card ignores taps and is
        // skipped by focus navigation.
        setClickable(available);
        setFocusable(available);
        arrowIcon.setVisibility(available ? View.VISIBLE : View.GONE);
        // Reads priceText back, so this must follow setText. The available form adds "点击查看原帖" (tap
        // to view the original post).
        setContentDescription(available
                ? "当前最低到手价 " + priceText.getText() + "，点击查看原帖"
                : "当前最低到手价，暂无数据");
    }
}
