/*
 * Background for a poll option card: it paints a rounded background, then a left-aligned bar
 * covering the progress fraction of the width, and optionally an accent border. Colors and corner
 * radius are read once in the constructor; only progress changes later, set directly or by an
 * animator, after which the drawable must be invalidated to repaint.
 */
package app.poll.view;

import static app.theme.Dimens.dpToPx;

import app.theme.AccentColors;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.talverex.sailboat.R;

/**
 * 投票选项背景
 */
public final class PollProgressDrawable extends Drawable {
    /**
     * One paint shared by all draw steps; each step sets its own style and color.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final int backgroundColor;
    public final int progressColor;
    public final float cornerRadius;
    public final boolean hasBorder;
    public final int borderColor;
    /**
     * Fraction of the width to fill, 0 to 1 as PollView supplies it; 0.25 on a 200px-wide card
     * fills 50px from the left.
     */
    public float progress;

    public PollProgressDrawable(Context context, boolean hasBorder) {
        backgroundColor = context.getColor(R.color.Software_background);
        // Same alpha choice as the editor's highlight: 0x50 in night mode, 0x38 otherwise.
        progressColor = AccentColors.accentWithAlpha(
                (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                        == Configuration.UI_MODE_NIGHT_YES ? 0x50 : 0x38);
        cornerRadius = dpToPx(context, 6);
        this.hasBorder = hasBorder;
        borderColor = AccentColors.getAccentColor();
    }

    @Override
    public final void draw(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        // Style must be reset to FILL each time, because the border step of the previous draw left
        // the paint in STROKE.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);

        // Clipping to the rounded path keeps the square-ended bar from covering the rounded
        // corners; restoring afterwards lets the border draw unclipped.
        int save = canvas.save();
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        canvas.clipPath(path);
        paint.setColor(progressColor);
        canvas.drawRect(rect.left, rect.top, rect.left + rect.width() * progress, rect.bottom, paint);
        canvas.restoreToCount(save);

        if (hasBorder) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2f);
            paint.setColor(borderColor);
            // A 2px stroke is centered on the path, so insetting 1px keeps the whole border inside
            // the bounds.
            rect.inset(1f, 1f);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final int getOpacity() {
        // Rounded corners leave pixels uncovered and the progress color is semi-transparent, so
        // the result is never opaque.
        return PixelFormat.TRANSLUCENT;
    }
}
