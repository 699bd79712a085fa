/*
 * Draws five equal star cards in a centered horizontal row. A filled star has the selected card
 * color and a fully opaque icon, and an empty star has the theme color and a faded icon. Sizes
 * arrive in dp and are stored in pixels, and onMeasure rescales cards, gaps, icons and the corner
 * radius to the space offered, using StarLayoutMetrics. The filled count is set directly with
 * setSelectedStars or derived from a score with setRatingValue. When interactive, each card gets a
 * ClickDispatcher carrying its 1-based index.
 */
package app.community.feed;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.community.publish.TopicPublishCountProvider;
import app.theme.DimenUtils;
import com.google.android.material.card.MaterialCardView;
import click.ClickDispatcher;
import app.metrics.StarLayoutMetrics;

import com.talverex.sailboat.R;

/**
 * A five-star rating row; each star is an icon inside a rounded card.
 */
public final class StarRatingBar extends LinearLayout {
    public final TopicPublishCountProvider selectionListener;
    public final MaterialCardView[] starCards = new MaterialCardView[5];
    public final ImageView[] starIcons = new ImageView[5];
    public final boolean darkTheme;
    public final int starSize;
    public final int iconSize;
    public final int starSpacing;
    public final float cornerRadius;
    /**
     * Number of filled stars, 0 to 5, as left by setSelectedStars or setRatingValue.
     */
    public int selectedStars;

    public StarRatingBar(Context context, boolean isDark, int starSize, int iconSize,
                         int spacing, boolean interactive, TopicPublishCountProvider listener) {
        super(context);
        darkTheme = isDark;
        selectionListener = listener;
        this.starSize = DimenUtils.dpToPx(starSize);
        this.iconSize = DimenUtils.dpToPx(iconSize);
        this.starSpacing = DimenUtils.dpToPx(spacing);
        // Here starSize is still the dp argument. Below 18 dp the radius is a third of the star,
        // so 12 dp gives 4 dp. From 18 dp up it is a quarter of the star but never under 6 dp, so
        // 36 dp gives 9 dp.
        this.cornerRadius = starSize < 18
                ? (float) (DimenUtils.dpToPx(6) * this.starSize) / DimenUtils.dpToPx(18)
                : DimenUtils.dpToPx(Math.max(6, starSize / 4));
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(this.starSize);
        for (int i = 0; i < 5; i++) {
            int index = i + 1;
            MaterialCardView starCard = new MaterialCardView(context, null, R.attr.cardViewStyle);
            LayoutParams params = new LayoutParams(this.starSize, this.starSize);
            // Only stars after the first get a left gap, so the row is 5 stars plus 4 gaps wide.
            if (i > 0) params.leftMargin = starSpacing;
            starCard.setLayoutParams(params);
            starCard.setRadius(cornerRadius);
            starCard.setCardElevation(0);
            starCard.setUseCompatPadding(false);
            starCard.setPreventCornerOverlap(false);
            starCard.setCardBackgroundColor(darkTheme ? RatingColors.COLOR_HALO : RatingColors.COLOR_UNSELECTED);
            starCard.setClickable(interactive);
            starCard.setFocusable(interactive);
            starCard.setContentDescription(index + " 星");

            ImageView icon = new ImageView(context);
            icon.setImageResource(R.drawable.ic_rating_star);
            icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            icon.setAlpha(0.55f);
            FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(this.iconSize, this.iconSize, Gravity.CENTER);
            starCard.addView(icon, iconParams);
            if (interactive) starCard.setOnClickListener(new ClickDispatcher(this, index, (byte) 2));
            starCards[i] = starCard;
            starIcons[i] = icon;
            addView(starCard);
        }
    }

    /**
     * whichStar is a 0-based card index and must be below 5.
     */
    public final void setStarFilled(int whichStar, boolean filled) {
        starCards[whichStar].setCardBackgroundColor(
                filled ? RatingColors.COLOR_SELECTED
                        : darkTheme ? RatingColors.COLOR_HALO : RatingColors.COLOR_UNSELECTED);
        starIcons[whichStar].setAlpha(filled ? 1f : 0.55f);
    }

    public int getSelectedStars() {
        return selectedStars;
    }

    public void setSelectedStars(int stars) {
        // Out-of-range counts are clamped, so 7 fills all five stars and -2 empties them. Only the
        // visuals and the field change.
        int clamped = Math.max(0, Math.min(5, stars));
        selectedStars = clamped;
        for (int i = 0; i < starCards.length; i++) {
            setStarFilled(i, i < clamped);
        }
    }

    public final void setRatingValue(double value, boolean interactive) {
        selectedStars = 0;
        for (int i = 0; i < starCards.length; i++) {
            // With interactive false, no star is filled and the count stays 0. Otherwise the
            // thresholds ascend, so the count ends as the number reached: 7.5 fills four stars and
            // 0.5 fills none.
            boolean reached = interactive && value >= RatingColors.STAR_THRESHOLDS[i];
            setStarFilled(i, reached);
            if (reached) selectedStars = i + 1;
        }
    }

    /**
     * Star geometry is calculated from the available width and height.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An unspecified width falls back to the natural row of 5 stars and 4 gaps; otherwise the
        // padding is removed and the result floored at 0.
        int availableWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? starSize * 5 + starSpacing * 4
                : Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());
        int availableHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? starSize
                : Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());
        StarLayoutMetrics metrics = StarLayoutMetrics.create(
                availableWidth, availableHeight, starSize, iconSize, starSpacing);
        // The radius scales with the measured star size and is capped at half of it, so a 25 px
        // radius on 100 px stars measured at 50 px becomes 12.5 px. The starSize guard keeps the
        // division away from zero.
        float resolvedRadius = starSize <= 0
                ? 0f
                : Math.min(metrics.starSize / 2f, cornerRadius * metrics.starSize / starSize);

        for (int i = 0; i < starCards.length; i++) {
            MaterialCardView starCard = starCards[i];
            LayoutParams params = (LayoutParams) starCard.getLayoutParams();
            int expectedLeftMargin = i == 0 ? 0 : metrics.gap;
            // Layout params are reassigned only when they change, since setLayoutParams requests
            // another layout on every call.
            if (params.width != metrics.starSize
                    || params.height != metrics.starSize
                    || params.leftMargin != expectedLeftMargin) {
                params.width = metrics.starSize;
                params.height = metrics.starSize;
                params.leftMargin = expectedLeftMargin;
                starCard.setLayoutParams(params);
            }
            if (starCard.getRadius() != resolvedRadius) starCard.setRadius(resolvedRadius);
            FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) starIcons[i].getLayoutParams();
            if (iconParams.width != metrics.iconSize || iconParams.height != metrics.iconSize) {
                iconParams.width = metrics.iconSize;
                iconParams.height = metrics.iconSize;
                starIcons[i].setLayoutParams(iconParams);
            }
        }
        // The original specs are measured last, so the children are measured at their new sizes.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
