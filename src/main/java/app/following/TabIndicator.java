package app.following;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.display.DisplayUnits;

/**
 * The bar drawn under the selected feed tab. While the first tab is selected it sits at the start
 * of the row; for any other tab its offset is cleared and it is drawn without one.
 */
public final class TabIndicator extends View {
    public boolean atStart = true;
    // Horizontal offset of the bar in pixels, as left by a swipe between tabs.
    public float offset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TabIndicator(Context context) {
        super(context);
        paint.setColor(0xFF2196F3);
    }

    public void clearOffset() {
        offset = 0f;
    }

    /** Redraws the bar after atStart or offset changed. */
    public void invalidateIndicator() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = DisplayUnits.dp(16);
        float left = atStart ? offset : (getWidth() - width) / 2f;
        canvas.drawRect(left, getHeight() - DisplayUnits.dp(3), left + width, getHeight(), paint);
    }
}
