/*
 * Rounded-rectangle button background, inset by the padding horizontally and by 8dp vertically,
 * with optional press feedback. When the ripple flag is set, a PressScaleListener scales the host
 * view on press, and its progress drives the alpha of a radial white highlight drawn over the
 * background. onStateChange turns enabled and pressed states into spring calls on that listener.
 * setVisible(false) resets the press state the same way the listener does on detach.
 * setCurrentColor animates the fill from the base color to a new one.
 */
package app.largetitle;

import app.ui2.DimensionUtil;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.galaxy.ui.TaskRunner;
import androidx.dynamicanimation.animation.SpringAnimation;

/*
 * 圆角背景外加一层 inset,可选地在按下时绘制高光并缩放 view
 */
public final class PressHighlightDrawable extends InsetDrawable {

    /**
     * Kept so that a newer target color can cancel the running animation first.
     */
    public ValueAnimator colorAnimator;
    public final RectF bounds = new RectF();
    public final GradientDrawable background;
    public final Paint highlightPaint;

    // 按压缩放动画,不需要高光时为 null
    public final PressScaleListener pressHelper;

    /**
     * The color given at construction. Every color animation starts from it, and switching back to
     * it is applied at once without animation.
     */
    public int baseColor;
    public int currentColor;

    private static GradientDrawable createBackground(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.RECTANGLE);
        d.setCornerRadius(DimensionUtil.dpToPx(19));
        d.setColor(color);
        return d;
    }

    public PressHighlightDrawable(int color, int padding, View view, boolean ripple) {
        super(createBackground(color), padding, DimensionUtil.dpToPx(8), padding, DimensionUtil.dpToPx(8));
        // Typed reference to the wrapped rounded background; later code uses its bounds and sets
        // its color.
        background = (GradientDrawable) getDrawable();
        highlightPaint = ripple ? new Paint(Paint.ANTI_ALIAS_FLAG) : null;
        // The paint and the listener are created under the same flag, so a non-null pressHelper
        // implies a non-null highlightPaint, which draw relies on.
        pressHelper = ripple ? new PressScaleListener(view, new TaskRunner(this, (byte) 26)) : null;
        baseColor = color;
        currentColor = color;
    }

    public void setCurrentColor(int color) {
        if (currentColor == color) {
            return;
        }
        currentColor = color;
        if (colorAnimator != null) {
            colorAnimator.cancel();
        }
        if (baseColor == color) {
            background.setColor(color);
            return;
        }
        // 总是从初始颜色渐变到目标颜色
        colorAnimator = ValueAnimator.ofArgb(baseColor, color);
        colorAnimator.setDuration(240);
        colorAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        colorAnimator.addUpdateListener(animator ->
                background.setColor((int) animator.getAnimatedValue()));
        colorAnimator.start();
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (pressHelper != null) {
            final float progress = pressHelper.progress;
            // Draws nothing at zero progress, and also while the spring undershoots below zero.
            if (!(progress <= 0f)) {
                // 高光透明度跟随按压进度
                final int alpha = Math.round(Math.min(1f, progress) * 255f);
                highlightPaint.setAlpha(alpha);
                final float radius = DimensionUtil.dpToPx(19);
                canvas.drawRoundRect(bounds, radius, radius, highlightPaint);
            }
        }
    }

    @Override
    public boolean isStateful() {
        // Reporting itself as stateful when press feedback exists makes the framework deliver
        // state changes to onStateChange.
        return pressHelper != null || super.isStateful();
    }

    @Override
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // 父类构造期间 background 还没赋值
        if (highlightPaint != null && background != null) {
            // The highlight fills the inner, inset area, not the full drawable bounds.
            bounds.set(background.getBounds());
            // Example: an inner area of 200 by 40 gives radius 32, centered 76 and 13.6 from its
            // top-left. The floor of 1 keeps RadialGradient from getting a zero radius on empty
            // bounds.
            final float radius = Math.max(1f, Math.min(bounds.width(), bounds.height()) * 0.8f);
            final float centerX = bounds.left + bounds.width() * 0.38f;
            final float centerY = bounds.top + bounds.height() * 0.34f;
            final int[] colors = {Color.argb(66, 255, 255, 255), Color.argb(24, 255, 255, 255), 0};
            final float[] stops = {0f, 0.4f, 1f};
            highlightPaint.setShader(new RadialGradient(centerX, centerY, radius, colors, stops,
                    Shader.TileMode.CLAMP));
        }
    }

    @Override
    public boolean onStateChange(int[] states) {
        final boolean changed = super.onStateChange(states);
        if (pressHelper == null) {
            return changed;
        }
        boolean enabled = false;
        boolean pressed = false;
        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            }
            if (state == android.R.attr.state_pressed) {
                pressed = true;
            }
        }
        final View view = pressHelper.view;
        // A press counts only if the drawable is enabled and pressed and the view has a click
        // listener, so views without a listener get no scale or highlight.
        final boolean clickable = enabled && pressed && view.hasOnClickListeners();

        // A view that is disabled while a release is pending is released at once, and the call
        // reports a change.
        if (!view.isEnabled() && pressHelper.pendingRelease) {
            pressHelper.pendingRelease = false;
            pressHelper.pressed = false;
            pressHelper.animateSpring(false);
            return true;
        }

        // If the press state did not change, a change is reported only when the superclass saw
        // one.
        if (pressHelper.pressed == clickable) {
            if (!changed) {
                return false;
            }
        } else {
            pressHelper.pressed = clickable;
            // 松开时若还在等待释放且尚未放大到位,先不回弹
            if (clickable || !pressHelper.pendingRelease || !(pressHelper.progress < 0.95f)) {
                pressHelper.pendingRelease = false;
                pressHelper.animateSpring(clickable);
                return true;
            }
        }
        return true;
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        if (!visible && pressHelper != null) {
            // 隐藏时把按压动画状态清干净
            final SpringAnimation animation = pressHelper.springAnimation;
            animation.cancel();
            animation.setStartValue(0f);
            animation.setStartVelocity(0f);
            pressHelper.pressed = false;
            pressHelper.pendingRelease = false;
            pressHelper.progress = 0f;
            pressHelper.applyScale();
            // Runs the release callback after the reset, as the detach path also does.
            pressHelper.onReleased.run();
        }
        return super.setVisible(visible, restart);
    }
}
