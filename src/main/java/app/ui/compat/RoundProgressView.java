package app.ui.compat;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import app.appversions.AppDownloadButton;

/**
 * Thin rounded progress line drawn for its owner (variant 2: an AppDownloadButton, filled to its
 * task's percent in the button's accent colour over a faint track of the same colour).
 */
@SuppressLint("ViewConstructor")
public final class RoundProgressView extends View {

    public final Object owner;
    public final byte variant;

    public RoundProgressView(Object owner, Context context, byte variant) {
        super(context);
        this.owner = owner;
        this.variant = variant;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        AppDownloadButton button = (AppDownloadButton) this.owner;
        Paint paint = button.paint;
        float width = getWidth();
        float height = getHeight();
        float radius = height / 2f;
        paint.setColor(button.theme.dpScale);
        paint.setAlpha(48);
        canvas.drawRoundRect(0f, 0f, width, height, radius, radius, paint);
        paint.setAlpha(255);
        canvas.drawRoundRect(0f, 0f, width * button.task.getProgressPercent() / 100f, height, radius, radius, paint);
    }
}
