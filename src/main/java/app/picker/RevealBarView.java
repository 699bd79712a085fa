/*
 * Draws a horizontal pill filled with a start-to-end colour gradient, revealed from the layout's
 * start edge by revealFraction. The shader spans the full view width, so a partial reveal shows
 * only the start of the gradient rather than squeezing it.
 */
package app.picker;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

import com.talverex.sailboat.Activity.galaxy;

public final class RevealBarView extends View {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public float revealFraction = 1;
    public int startColor;
    public int endColor;

    public RevealBarView(galaxy context) {
        super(context);
    }

    public final void updateShader() {
        if (getWidth() <= 0)
            return;
        // The colours are read only here, and onSizeChanged rebuilds the shader only on resize, so
        // colour changes need a call to this.
        paint.setShader(new LinearGradient(0, 0, getWidth(), 0, startColor, endColor, Shader.TileMode.CLAMP));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth() * revealFraction;
        if (width <= 0 || getHeight() <= 0)
            return;
        // Height is limited by the revealed width, so a short reveal becomes a circle: width 200,
        // height 20 and fraction 0.05 give a 10-pixel circle centred vertically.
        float size = Math.min(getHeight(), width);
        float radius = size * 0.5F;
        float top = (getHeight() - size) * 0.5F;
        float x;
        // In right-to-left layouts the bar grows from the right edge.
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
            x = getWidth() - width;
        else
            x = 0;
        canvas.drawRoundRect(x, top, x + width, top + size, radius, radius, paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShader();
    }

    public void setRevealFraction(float value) {
        // Clamped to 0..1, and an unchanged value skips the redraw.
        value = Math.max(0, Math.min(1, value));
        if (revealFraction == value)
            return;
        revealFraction = value;
        invalidate();
    }
}
