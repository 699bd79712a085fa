/*
 * Draws a five-star rating as a row of rounded squares, each with a star drawable centered inside.
 * A square is filled with the selected color when its index is below rating and with the empty
 * color otherwise. onMeasure rebuilds StarLayoutMetrics from the space the parent offers, and
 * onDraw centers the row using the latest metrics, reversing the order in right-to-left layouts.
 */
package app.community.feed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.talverex.sailboat.R;

import app.metrics.StarLayoutMetrics;

public final class StarRatingView extends View {
    /**
     * Corner radius at the base star size, kept so onDraw can scale it to the measured size.
     */
    public final float cornerRatio;
    public final int density;
    public final int emptyColor;
    public final int starGap;
    public final int starSize;
    public final Drawable[] starDrawables = new Drawable[5];
    public StarLayoutMetrics measure;
    public int rating;
    public final Paint paint = new Paint(1);

    public StarRatingView(Context context, boolean minimal) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        // Base star size is 11dp and the gap is 9dp in pixels; for example, density 2 gives 22px
        // stars and an 18px gap.
        this.starSize = Math.round(11.0f * density);
        this.starGap = Math.round(9.0f * density);
        this.density = Math.round(density);
        // Keeps a 6-to-18 corner-to-size ratio; at density 2 this is 12 * 22 / 36, about 7.33px.
        this.cornerRatio = (float) (Math.round(6.0f * density) * this.starSize) / Math.round(18.0f * density);
        this.emptyColor = minimal ? RatingColors.COLOR_HALO : RatingColors.COLOR_UNSELECTED;
        for (int i = 0; i < this.starDrawables.length; i++) {
            // mutate gives each star its own drawable state, so setting alpha 140 does not alter
            // other users of the same resource.
            Drawable drawable = context.getDrawable(R.drawable.ic_rating_star).mutate();
            this.starDrawables[i] = drawable;
            drawable.setAlpha(140);
        }
        // Metrics computed from unbounded space serve until the first measure pass.
        this.measure = StarLayoutMetrics.create(Integer.MAX_VALUE, Integer.MAX_VALUE, this.starSize, this.starGap, this.density);
        setMinimumHeight(this.starSize);
        setContentDescription("0 星");
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        StarLayoutMetrics m = this.measure;
        if (m.starSize != 0) {
            int starSize = m.starSize;
            int iconSize = m.iconSize;
            // Centers the row inside the padding; the row is five stars plus four gaps wide.
            int baseX = getPaddingLeft() + (((getWidth() - getPaddingLeft()) - getPaddingRight()) - (((m.gap * 4) + (starSize * 5)) + 0)) / 2;
            int baseY = getPaddingTop() + (((getHeight() - getPaddingTop()) - getPaddingBottom()) - starSize) / 2;
            // Scales the stored radius by measured size over base size, capped at half a star so a
            // tile becomes at most a circle.
            float radius = Math.min(starSize / 2.0f, (this.cornerRatio * starSize) / this.starSize);
            boolean isRtl = getLayoutDirection() == 1;
            for (int index = 0; index < 5; index++) {
                boolean selected = index < this.rating;
                // In right-to-left layouts star 0 is drawn rightmost, so the filled stars start
                // from the right.
                int visualIndex = isRtl ? 4 - index : index;
                int x = baseX + (visualIndex * (m.gap + starSize));
                int y = baseY;
                int color = selected ? RatingColors.COLOR_SELECTED : this.emptyColor;
                this.paint.setColor(color);
                canvas.drawRoundRect(x, y, x + starSize, y + starSize, radius, radius, this.paint);
                int iconOffset = (starSize - iconSize) / 2;
                Drawable drawable = this.starDrawables[index];
                int left = x + iconOffset;
                int top = y + iconOffset;
                drawable.setBounds(left, top, left + iconSize, top + iconSize);
                drawable.draw(canvas);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int availableHeight;
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int i = this.density;
        int i2 = this.starSize;
        // Width mode 0 is UNSPECIFIED; it then uses a fixed width built from density and star size
        // instead of the offered width minus padding.
        int constructSize = widthMode != 0 ? Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight()) : (i * 4) + (i2 * 5) + 0;
        availableHeight = MeasureSpec.getMode(heightMeasureSpec) != 0 ? Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom()) : i2;
        this.measure = StarLayoutMetrics.create(constructSize, availableHeight, this.starSize, this.starGap, this.density);
        // Asks for five stars, four gaps and the padding from the new metrics, reconciled with
        // each spec by resolveSize.
        setMeasuredDimension(View.resolveSize(Math.max(getSuggestedMinimumWidth(), getPaddingLeft() + (this.measure.starSize * 5) + (this.measure.gap * 4) + getPaddingRight()), widthMeasureSpec), View.resolveSize(Math.max(getSuggestedMinimumHeight(), getPaddingTop() + this.measure.starSize + getPaddingBottom()), heightMeasureSpec));
    }
}
