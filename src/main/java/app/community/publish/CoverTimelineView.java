/*
 * Draws a horizontal strip of video frame thumbnails with a draggable selection window, and turns
 * touch positions into a cover time on the owning VideoPublishActivity. Each touch goes to
 * setProgress, which clamps the x position to a 0..1 fraction in progress and redraws. When a
 * VideoDurationHolder listener is set, setProgress also writes endTimeMs from the listener's
 * durationMs and drops any chosen cover URI. It first removes every pending callback and message
 * on the activity's main handler. During a drag it then posts a task with a 140 ms delay; on
 * release or cancel, or right after a cover was cleared, it calls buildPlayerLayout at once.
 * Callers fill frames, and frames is emptied when the view detaches.
 */
package app.community.publish;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import app.theme.AccentColors;
import app.ui.compat.TaskRunnable;

import com.talverex.sailboat.Activity.community.publish.VideoPublishActivity;

import java.util.ArrayList;

public final class CoverTimelineView extends View {
    /**
     * Thumbnails are drawn left to right in equal slices of the track; a null or recycled entry
     * leaves its slice showing the dark track fill.
     */
    public final ArrayList<Bitmap> frames = new ArrayList<>();
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect srcRect = new Rect();
    public final RectF frameRectF = new RectF();
    public final RectF trackRect = new RectF();
    public final RectF selectionRect = new RectF();
    public final RectF handleRect = new RectF();
    public final Path clipPath = new Path();
    /**
     * Display density, used to turn the dp sizes in onDraw into pixels.
     */
    public final float density;
    /**
     * Thumb position as a fraction of the width; setProgress keeps it within 0..1.
     */
    public float progress;
    /**
     * When null, setProgress only moves the thumb and redraws.
     */
    public VideoDurationHolder listener;

    public CoverTimelineView(VideoPublishActivity activity) {
        super(activity);
        density = getResources().getDisplayMetrics().density;
        setClickable(true);
        setContentDescription("视频封面时间轴，左右拖动选择封面");
    }

    @Override
    public final void onDetachedFromWindow() {
        frames.clear();
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 10f * density;
        float verticalInset = 5f * density;
        // The 5dp inset leaves room above and below the track for the handle, which rises 3dp past
        // it, and for the 4dp marker circles centred 1dp outside it, whose outer edges reach
        // exactly the view's top and bottom.
        trackRect.set(0, verticalInset, getWidth(), getHeight() - verticalInset);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF222222);
        canvas.drawRoundRect(trackRect, radius, radius, fillPaint);
        // Clipping to the rounded track gives the frames and the dimming rounded corners. The clip
        // is restored before the outline and handle are drawn, so those can extend past the track.
        int layer = canvas.save();
        clipPath.reset();
        clipPath.addRoundRect(trackRect, radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        if (!frames.isEmpty()) {
            float width = trackRect.width() / frames.size();
            for (int index = 0; index < frames.size(); index++) {
                Bitmap bitmap = frames.get(index);
                if (bitmap == null || bitmap.isRecycled()) {
                    continue;
                }
                float left = trackRect.left + width * index;
                // The last slice ends exactly at trackRect.right, so float rounding leaves no gap
                // at the right edge.
                float right = index == frames.size() - 1 ? trackRect.right : trackRect.left + width * (index + 1);
                frameRectF.set(left, trackRect.top, right, trackRect.bottom);
                // srcRect is filled for this slice's bitmap before drawing.
                VideoPublishActivity.computeCropRect(bitmap, frameRectF, srcRect);
                canvas.drawBitmap(bitmap, srcRect, frameRectF, framePaint);
            }
        }
        // For example, a 300px track starting at 0 with progress 0.5 puts the thumb at 150; at
        // density 2 the window spans 110 to 190 px.
        float thumb = trackRect.left + trackRect.width() * progress;
        float selectionHalf = 20f * density;
        fillPaint.setColor(0x66000000);
        // Dims the track outside a 40dp window centred on the thumb. The max and min clamps keep
        // the window inside the track near either end.
        canvas.drawRect(trackRect.left, trackRect.top, Math.max(trackRect.left, thumb - selectionHalf), trackRect.bottom, fillPaint);
        canvas.drawRect(Math.min(trackRect.right, thumb + selectionHalf), trackRect.top, trackRect.right, trackRect.bottom, fillPaint);
        canvas.restoreToCount(layer);
        // The same clamped edges are computed again for the accent outline, which is drawn
        // unclipped.
        float windowLeft = Math.max(trackRect.left, thumb - selectionHalf);
        float windowRight = Math.min(trackRect.right, thumb + selectionHalf);
        fillPaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStrokeWidth(2f * density);
        fillPaint.setColor(AccentColors.getAccentColor());
        selectionRect.set(windowLeft, trackRect.top, windowRight, trackRect.bottom);
        canvas.drawRoundRect(selectionRect, verticalInset, verticalInset, fillPaint);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xffffffff);
        float handleHalf = 1.5f * density;
        float handleLift = 3f * density;
        handleRect.set(thumb - handleHalf, trackRect.top - handleLift, thumb + handleHalf, trackRect.bottom + handleLift);
        canvas.drawRoundRect(handleRect, handleHalf, handleHalf, fillPaint);
        float markerSize = 4f * density;
        float markerOffset = 1f * density;
        canvas.drawCircle(thumb, trackRect.top - markerOffset, markerSize, fillPaint);
        canvas.drawCircle(thumb, trackRect.bottom + markerOffset, markerSize, fillPaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled view consumes no touches, so the parent handles them.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking over the drag once it starts here.
                getParent().requestDisallowInterceptTouchEvent(true);
                setProgress(event.getX(), false);
                return true;
            case MotionEvent.ACTION_MOVE:
                setProgress(event.getX(), false);
                return true;
            case MotionEvent.ACTION_UP:
                // Releasing commits the position, then lets the parent intercept touches again.
                setProgress(event.getX(), true);
                getParent().requestDisallowInterceptTouchEvent(false);
                super.performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture also commits where the finger last was, but it fires no
                // click.
                setProgress(event.getX(), true);
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public final boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * 将触点换算为 0..1 的位置并更新封面时间；松手或刚清除自选封面时立即刷新，拖动中延迟刷新。
     */
    public final void setProgress(float x, boolean commit) {
        // A width of zero or less, before layout, gives 0. For example, x=75 on a 300px view gives
        // 0.25, and an x past either edge clamps to 0 or 1.
        progress = Math.max(0f, Math.min(1f, getWidth() <= 0 ? 0f : x / getWidth()));
        invalidate();
        if (listener == null) return;

        float loc = progress;

        VideoPublishActivity activity = listener.activity;
        long durationMs = listener.durationMs;

        Handler mainHandler = activity.mainHandler;

        // Any movement discards a previously chosen cover image; the preview is cleared only if a
        // cover was set.
        boolean hadCover = activity.coverUri != null;
        activity.coverUri = null;
        if (hadCover) {
            activity.previewImage.setImageDrawable(null);
        }
        if (durationMs > 0) {
            // For example, durationMs 60000 with progress 0.25 gives endTimeMs 15000. A duration
            // of zero or less pins the time to 0.
            activity.endTimeMs = Math.round(durationMs * (double) loc);
        } else {
            activity.endTimeMs = 0;
        }
        activity.updateDurationText();
        // This drops the delayed task from the previous move event, so quick moves cause a single
        // refresh after the finger pauses.
        mainHandler.removeCallbacksAndMessages(null);
        if (!commit && !hadCover) {
            mainHandler.postDelayed(new TaskRunnable(activity, (byte) 9), 140);
        } else {
            activity.buildPlayerLayout(commit);
        }
    }
}
