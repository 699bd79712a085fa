/*
 * Draws a round toggle: a filled circle whose color follows the checked state, with a check mark
 * stroked over it as it turns on. Colors come from one of three palettes (light, dark or window),
 * picked by windowMode and the night mode. Night mode is read at construction, on configuration
 * changes and at each draw, unless window mode has locked the theme. setChecked animates
 * checkProgress and the colors through an update listener and notifies the listener, while
 * refreshState snaps every value to the final state without animating. The view always measures as
 * a square of measuredSize.
 */
package ui.toggle;

import app.imageviewer.pager.AnimatorCallback;

import qrcode.ClickDispatcher;

import app.galaxy.ui.TaskRunner;

import app.ui2.DimensionUtil;

import app.ui.settings.AnimationUpdateListener;

import app.ui.settings.ToggleAdapter;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.CompoundButton;

/**
 * iOS风格开关视图
 */
public final class ToggleSwitchView extends View {

    public final Paint fillPaint;
    public final Paint strokePaint;

    // 遵循iOS标准颜色
    public final int lightOnColor = Color.parseColor("#34C759");
    public final int lightOffColor = Color.parseColor("#E5E5EA");
    public final int lightCheckColor = Color.parseColor("#FFFFFF");
    public final int darkOnColor = Color.parseColor("#30D158");
    public final int darkOffColor = Color.parseColor("#39393D");
    public final int darkCheckColor = Color.parseColor("#FFFFFF");

    // 窗口模式下的颜色
    public final int windowOnColor = Color.parseColor("#4CAF50");
    public final int windowOffColor = Color.parseColor("#5E5E5E");
    public final int windowCheckColor = Color.parseColor("#F5F5F7");

    public final Path checkPath;
    public final Path animatedPath;
    public final PathMeasure pathMeasure;
    public ValueAnimator animator;
    public boolean checked = false;
    public int backgroundColor;
    public int checkColor;
    /**
     * At 0 no mark is drawn and at 1 the full mark is drawn fully opaque; values in between draw
     * that fraction of the path at that fraction of opacity.
     */
    public float checkProgress = 0f;
    public float scale = 1.0f;
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;
    /**
     * Base side in pixels: 22dp times the constructor's scale, truncated to int; window mode
     * derives measuredSize from it.
     */
    public final int baseSize;
    public int measuredSize;
    public boolean darkMode;
    public boolean windowMode = false;
    /**
     * Set together with windowMode. While true, night mode is no longer re-read, and the window
     * palette (or the dark palette, if windowMode is off) is used.
     */
    public boolean themeLocked = false;

    // 窗口模式的缩放倍数
    public final float windowScale = 1.08f;

    public ToggleSwitchView(Context context, float scale) {
        super(context);
        baseSize = (int) (DimensionUtil.dpToPx(22) * scale);
        measuredSize = baseSize;
        final float strokeWidth = DimensionUtil.dpToPx(2) * scale;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);

        checkPath = new Path();
        animatedPath = new Path();
        pathMeasure = new PathMeasure();

        final Configuration configuration = getContext().getResources().getConfiguration();
        darkMode = (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;

        // 初始化状态
        refreshState();

        setClickable(true);
        setOnClickListener(new ClickDispatcher(this, (byte) 8));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!themeLocked) {
            final Configuration configuration = getContext().getResources().getConfiguration();
            darkMode = (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
            refreshState();
            invalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCheckPath();
    }

    public void updateCheckPath() {
        // With no size there is nothing to fit the mark to, and onSizeChanged calls this again
        // once the view is laid out.
        if (getWidth() <= 0 || getHeight() <= 0) return;

        checkPath.reset();

        // The mark fits a centered square whose side is min(width, height); in a 100x100 view it
        // runs from (28,53) to (43,67) to (73,35).
        final float size = Math.min(getWidth(), getHeight());
        final float offsetX = (getWidth() - size) / 2f;
        final float offsetY = (getHeight() - size) / 2f;

        final float startX = offsetX + size * 0.28f;
        final float startY = offsetY + size * 0.53f;
        final float middleX = offsetX + size * 0.43f;
        final float middleY = offsetY + size * 0.67f;
        final float endX = offsetX + size * 0.73f;
        final float endY = offsetY + size * 0.35f;

        checkPath.moveTo(startX, startY);
        checkPath.lineTo(middleX, middleY);
        checkPath.lineTo(endX, endY);

        // onDraw measures this path and cuts segments from it, so the measure must be reset each
        // time the path is rebuilt.
        pathMeasure.setPath(checkPath, false);
    }

    private int getCheckColor() {
        final boolean isDark = themeLocked || darkMode;
        if (windowMode) {
            return windowCheckColor;
        }
        return isDark ? darkCheckColor : lightCheckColor;
    }

    public int resolveColor(boolean on) {
        final boolean isDark = themeLocked || darkMode;
        // Window mode takes precedence; otherwise a locked theme counts as dark even when night
        // mode is off.
        if (windowMode) {
            return on ? windowOnColor : windowOffColor;
        }
        return isDark ? (on ? darkOnColor : darkOffColor)
                : (on ? lightOnColor : lightOffColor);
    }

    public void refreshState() {
        this.backgroundColor = resolveColor(checked);
        this.checkColor = getCheckColor();
        this.checkProgress = checked ? 1f : 0f;
        // This also clears any scale left by an animation, so the circle draws at full size.
        this.scale = 1f;
        updateCheckPath();
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Parent constraints are ignored, so the view is always a measuredSize square.
        setMeasuredDimension(measuredSize, measuredSize);
    }

    @Override
    public void onDetachedFromWindow() {
        if (animator != null) {
            // Stops the animator from driving updates on a view that is no longer attached.
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);

        // Re-reading night mode on every draw picks up a theme change even if
        // onConfigurationChanged was not called.
        if (!themeLocked) {
            final Configuration configuration = getContext().getResources().getConfiguration();
            final boolean newDarkMode = (configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
            if (newDarkMode != darkMode) {
                darkMode = newDarkMode;
                refreshState();
            }
        }

        final float cx = getWidth() / 2f;
        final float cy = getHeight() / 2f;
        final float baseRadius = Math.min(getWidth(), getHeight()) / 2f;
        final float strokeInset = DimensionUtil.dpToPx(0);
        final float radius = baseRadius - strokeInset;

        canvas.save();
        // Scaling around the center makes the circle grow or shrink in place.
        canvas.scale(scale, scale, cx, cy);

        fillPaint.setColor(backgroundColor);
        canvas.drawCircle(cx, cy, radius, fillPaint);

        if (checkProgress > 0f) {
            animatedPath.reset();
            final float length = pathMeasure.getLength();
            // At checkProgress 0.5 the first half of the mark's length is drawn, with alpha
            // (int)(0.5 * 255) = 127.
            pathMeasure.getSegment(0, length * checkProgress, animatedPath, true);

            strokePaint.setColor(checkColor);
            final int checkAlpha = (int) (checkProgress * 255);
            strokePaint.setAlpha(checkAlpha);

            canvas.drawPath(animatedPath, strokePaint);
            // Returns the shared stroke paint to full opacity once the mark is drawn.
            strokePaint.setAlpha(255);
        }

        canvas.restore();
    }

    public void setChecked(final boolean newChecked) {
        final boolean changed = this.checked != newChecked;
        this.checked = newChecked;

        // Before layout there is no path to animate, so the update is posted for later, and the
        // listener is told at once if the state changed.
        if (getWidth() <= 0 || getHeight() <= 0) {
            post(new TaskRunner(this, (byte) 17));
            if (changed && checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(new ToggleAdapter(this, getContext(), (byte) 1), checked);
            }
            return;
        }

        // An unchanged state only re-syncs colors and progress, without animating or notifying.
        if (!changed) {
            refreshState();
            invalidate();
            return;
        }

        if (animator != null && animator.isRunning()) {
            // Cancelling first and starting from the current progress and colors lets a quick
            // reversal continue from mid-animation instead of jumping.
            animator.cancel();
        }

        final float fromCheck = checkProgress;
        final float toCheck = checked ? 1f : 0f;
        final int fromBg = backgroundColor;
        final int toBg = resolveColor(checked);
        final int fromCheckColor = checkColor;
        final int toCheckColor = getCheckColor();

        animator = ValueAnimator.ofFloat(0f, 1f);
        // Turning on takes 240 ms and turning off takes 180 ms.
        animator.setDuration(checked ? 240 : 180);
        animator.setInterpolator(new PathInterpolator(0.22f, 0f, 0.12f, 1f));

        final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

        animator.addUpdateListener(new AnimationUpdateListener(this, argbEvaluator, fromBg, toBg, fromCheckColor, toCheckColor, fromCheck, toCheck));

        animator.addListener(new AnimatorCallback(this, (byte) 2));

        animator.start();

        // Listeners hear the new state as the animation starts, not when it ends.
        if (checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(new ToggleAdapter(this, getContext(), (byte) 1), checked);
        }
    }

    public void setOnCheckedChangeListener(final CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setOverallAlpha(final float alpha) {
        // Clamps to [0, 1], so 1.3 becomes 1 and -0.2 becomes 0.
        final float a = alpha < 0f ? 0f : (alpha > 1f ? 1f : alpha);
        setAlpha(a);
    }

    public void setWindowMode(boolean enable) {
        this.windowMode = enable;
        themeLocked = enable;
        // The product is truncated, so a base size of 50 px becomes 54 px; requestLayout is needed
        // because onMeasure reads measuredSize.
        measuredSize = enable ? (int) (baseSize * windowScale) : baseSize;
        refreshState();
        requestLayout();
        invalidate();
    }
}
