/*
 * Draws a seek bar and turns touches into progress. Touch positions are mapped linearly from the
 * padded width onto 0..max, stored directly in progress and reported to the SeekChangeListener on
 * every down, move and up; drawing reads progress and bufferedProgress against the same padded
 * width, so the bars line up with the touch.
 */
package app.live.player;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import app.base.BaseActivity;
import app.theme.ColorUtils;

/**
 * Minimal seek bar used by {@link VideoPlayerView}.
 * <p>
 * Draws thin rounded bars (track + buffered + progress) and nothing else:
 * no thumb, no ripple. The bar height and minimum height come from
 * {@link ColorUtils#dipToPx}.
 */
public final class ProgressSeekBar extends View {

    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF trackRect = new RectF();
    public final int barHeight = ColorUtils.dipToPx(4);

    public int max = 1000;
    public int progress = 0;
    public int bufferedProgress = 0;

    public int trackColor = 0x44FFFFFF;
    public int bufferedColor = 0x77FFFFFF;
    public int progressColor = 0xFFFFFFFF;

    public SeekChangeListener listener;

    public ProgressSeekBar(final BaseActivity context) {
        super(context);
        setMinimumHeight(ColorUtils.dipToPx(28));
        setClickable(true);
    }

    // ── Public API ───────────────────────────────────────────────────────────

    public void setMax(int max) {
        // max is kept at 1 or more so the divisions in onDraw never divide by zero, and both
        // values are re-clamped against the new max; setMax(100) with progress 500 leaves progress
        // at 100.
        this.max = Math.max(1, max);
        setProgress(progress);
        setBufferedProgress(bufferedProgress);
    }

    public int getMax() { return max; }

    public int getProgress() { return progress; }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getBufferedProgress() { return bufferedProgress; }

    public void setBufferedProgress(int bufferedProgress) {
        this.bufferedProgress = Math.max(0, Math.min(max, bufferedProgress));
        invalidate();
    }

    public void setOnSeekChangeListener(SeekChangeListener listener) {
        this.listener = listener;
    }

    // ── Touch handling ───────────────────────────────────────────────────────

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture while the finger drags
                // along the bar; the request is lifted again on up and on cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) listener.onStartTracking(this);
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
                seekTo(event.getX());
                if (listener != null) listener.onStopTracking(this);
                performClick();
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            // A cancelled gesture ends tracking without a final seek, so progress stays where the
            // last move put it.
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) listener.onStopTracking(this);
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return true;
        }
    }

    /**
     * Maps x to progress: the fraction along the padded track, clamped to 0..1, times max,
     * rounded. With no padding, width 200, max 1000 and x 50, the fraction is 0.25 and progress
     * becomes 250. A zero-width track leaves progress unchanged and sends no callback.
     */
    public final void seekTo(float x) {
        final float startX = getPaddingLeft();
        final float endX = getWidth() - getPaddingRight();
        if (endX <= startX) return;
        final float clamped = Math.max(0f, Math.min(1f, (x - startX) / (endX - startX)));
        final int newProgress = Math.round(max * clamped);
        final int safe = Math.max(0, Math.min(max, newProgress));
        progress = safe;
        invalidate();
        if (listener != null) listener.onProgressChanged(this, progress);
    }

    // ── Rendering ────────────────────────────────────────────────────────────

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float startX = getPaddingLeft();
        final float endX = getWidth() - getPaddingRight();
        if (endX <= startX) return;
        final float centerY = getHeight() / 2f;
        final float radius = barHeight / 2f;

        // Track
        drawBar(canvas, startX, endX, centerY, radius, radius, trackColor);
        // Buffered
        final float bufferedX = startX + (endX - startX) * bufferedProgress / max;
        // Each bar starts at the left edge and its end is scaled by its value over max; drawn in
        // this order, progress covers buffered, which covers the track.
        drawBar(canvas, startX, bufferedX, centerY, radius, radius, bufferedColor);
        // Progress
        final float progressX = startX + (endX - startX) * progress / max;
        drawBar(canvas, startX, progressX, centerY, radius, radius, progressColor);
    }

    public final void drawBar(Canvas canvas, float x1, float x2, float centerY,
                         float height, float radius, int color) {
        if (x2 <= x1) return;
        trackPaint.setColor(color);
        // Callers pass half the bar height as height, so the rectangle is barHeight tall around
        // centerY and the equal radius rounds both ends into semicircles.
        trackRect.set(x1, centerY - height, x2, centerY + height);
        canvas.drawRoundRect(trackRect, radius, radius, trackPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int minHeight = ColorUtils.dipToPx(28);
        final int mode = MeasureSpec.getMode(heightMeasureSpec);
        final int size = MeasureSpec.getSize(heightMeasureSpec);
        final int desiredHeight;
        // EXACTLY uses the given height, AT_MOST takes 28dp capped by the limit, and UNSPECIFIED
        // takes 28dp; the width is always the spec size.
        if (mode == MeasureSpec.EXACTLY) {
            desiredHeight = size;
        } else if (mode == MeasureSpec.AT_MOST) {
            desiredHeight = Math.min(minHeight, size);
        } else {
            desiredHeight = minHeight;
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), desiredHeight);
    }
}
