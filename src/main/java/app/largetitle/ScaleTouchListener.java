/*
 * Gives a clickable view a rubber-band drag. Once a finger travels past the touch slop, onTouch
 * stops the view's own press handling and stretches scale and translation with the drag. Release
 * or cancel hands the current values to four springs that return scale to 1 and translation to 0.
 * Scale goes through setScale to a PressHighlightDrawable's PressScaleListener when present, else
 * to the view. The two scale springs animate the average scale and half the x/y difference rather
 * than each axis.
 */
package app.largetitle;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;
import app.callbacks2.Interpolation;
import types.TypeLib;
import app.typelib.DrawableFactory;

/**
 * 为 View 提供弹性缩放触摸反馈
 * <p>
 * - 仅对已启用且设置了点击监听器的 View 生效（依赖 isEnabled 和 hasOnClickListeners）
 * - 拖动超过 touchSlop 后开始缩放和平移，松手后使用 Spring 动画回弹
 */

public final class ScaleTouchListener implements View.OnTouchListener, View.OnAttachStateChangeListener {

    // ============= 核心参数常量 =============
    
    // ===== 缩放参数 =====
    private static final float MAX_SCALE = 1.16f;

    // ===== 平移参数 =====
    private static final float TRANSLATION_FACTOR = 0.15999997f;

    // ===== Spring 参数 =====
    private static final float SPRING_DAMPING = 0.44f;
    /**
     * These are the base settings for all four springs; release raises both for the average-scale
     * spring when the two axes differ.
     */
    private static final float SPRING_STIFFNESS = 320f;

    public final View view;
    public final SpringAnimation scaleSpringPrimary;
    public final SpringAnimation scaleSpringSecondary;
    public final SpringAnimation translationSpringX;
    public final SpringAnimation translationSpringY;

    /**
     * Raw screen coordinates are used, so moving the view by translation does not shift the
     * measured drag; they are reset when dragging starts.
     */
    public float downX, downY;
    /**
     * Holds the last drag offset, which release reads to derive the spring start velocities.
     */
    public float dragX, dragY;

    // 开始拖动时的缩放基准值（来自 PressScaleListener 或 View 自身的缩放）
    public float scaleXStart = 1f, scaleYStart = 1f;
    /**
     * These are the values release hands to the two scale springs: the average of the x and y
     * scale and half their difference, so 1.10 and 1.00 give 1.05 and 0.05.
     */
    public float averageScale = 1f, scaleSkew = 0f;
    public float translationXStart, translationYStart;


    public final int touchSlop;

    public boolean dragging;
    public VelocityTracker velocityTracker;

    /**
     * When attachListener is false no touch listener is set, so onTouch runs only if another
     * caller forwards events to it.
     */
    public ScaleTouchListener(View view, boolean attachListener) {
        this.view = view;
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();

        scaleSpringPrimary = createScaleSpring(true);
        scaleSpringSecondary = createScaleSpring(false);

        translationSpringX = createTranslationSpring(SpringAnimation.TRANSLATION_X);
        translationSpringY = createTranslationSpring(SpringAnimation.TRANSLATION_Y);

        if (attachListener) view.setOnTouchListener(this);
        view.addOnAttachStateChangeListener(this);
    }

    /**
     * Sets the spring's start velocity to the rate at which the onTouch translation formula
     * changes per pixel of drag, times the finger velocity. v1 and v2 differentiate its two
     * elastic terms and v3 differentiates its fading start term, so the spring continues at the
     * view's speed.
     */
    public static void updateSpringVelocity(SpringAnimation spring, float dragOffset, float viewSize, float startTranslation, float flingVelocity) {
        final float elastic = TRANSLATION_FACTOR;
        
        float range = 1.75f * viewSize;
        float strength = range / ((Math.abs(dragOffset) + range) * (Math.abs(dragOffset) + range));
        
        float v1 = elastic * viewSize * 0.5f * strength;
        float range2 = 1.8f * viewSize;
        float v2 = range2 / ((Math.abs(dragOffset) + range2) * (Math.abs(dragOffset) + range2)) * (0.02f * viewSize);
        float v3 = Math.signum(dragOffset) * startTranslation * strength;
        float velocity = (v2 + v1 - v3) * flingVelocity;
        
        spring.setStartVelocity(velocity);
    }

    @NonNull
    public final SpringAnimation createScaleSpring(boolean primary) {
        // The primary spring rests at 1 for the average scale and the secondary at 0 for the skew;
        // neither drives a view property, so each update goes to ValueSetter together with the
        // primary flag.
        final float defaultValue = primary ? 1.0f : 0.0f;
        final SpringAnimation animation = new SpringAnimation(new FloatValueHolder(defaultValue));

        SpringForce config = new SpringForce(defaultValue);
        config.setDampingRatio(SPRING_DAMPING);
        config.setStiffness(SPRING_STIFFNESS);

        animation.setSpring(config);
        animation.setMinimumVisibleChange(0.0005f);
        animation.addUpdateListener(new ValueSetter((byte) 0, this, primary));
        return animation;
    }

    public final PressScaleListener getScaleDrawable() {
        Drawable raw = view.getBackground();
        if (raw instanceof PressHighlightDrawable) {
            return ((PressHighlightDrawable) raw).pressHelper;
        }
        return null;
    }



    public final void setScale(float scaleX, float scaleY) {
        PressScaleListener dr = getScaleDrawable();
        if (dr != null) {
            dr.baseScaleX = scaleX;
            dr.baseScaleY = scaleY;
            dr.applyScale();
        } else {
            view.setScaleX(scaleX);
            view.setScaleY(scaleY);
        }
    }

    public boolean touchConsumed;

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public final boolean onTouch(View v, @NonNull MotionEvent event) {
        // Disabled views and views without a click listener get no effect, and the event falls
        // through to the view.
        if(!v.isEnabled()) return false;
        if(!v.hasOnClickListeners()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (velocityTracker != null)
                    velocityTracker.recycle();
                velocityTracker = android.view.VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                touchConsumed = false;
                // Returning false leaves the view free to handle the press and a possible click
                // normally.
                return false;
            case MotionEvent.ACTION_MOVE:
                // 被系统判定为 Cancel 后，忽略后续全部事件
                if (touchConsumed && !dragging) {
                    return true;
                }
                if (velocityTracker != null) velocityTracker.addMovement(event);
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                final View v2 = view;
                // 超过 touchSlop 才开始拖动
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    touchConsumed = true;
                    // Springs still running from an earlier release are stopped, so the captured
                    // start values are the current ones.
                    scaleSpringPrimary.cancel();
                    scaleSpringSecondary.cancel();
                    translationSpringX.cancel();
                    translationSpringY.cancel();
                    // The start point moves to where the slop was crossed, so the stretch begins
                    // at zero instead of jumping by the slop distance.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    PressScaleListener dr = getScaleDrawable();
                    scaleXStart = dr != null ? dr.baseScaleX : v2.getScaleX();
                    scaleYStart = dr != null ? dr.baseScaleY : v2.getScaleY();
                    translationXStart = v2.getTranslationX();
                    translationYStart = v2.getTranslationY();
                    // Aborts the view's pending press and click now that the gesture belongs to
                    // the drag.
                    cancelTouch(event);
                    dx = dy = 0;
                    ViewParent parent = v2.getParent();
                    if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    dragX = dx;
                    dragY = dy;
                    final float w = Math.max(1, v2.getWidth());
                    final float h = Math.max(1, v2.getHeight());
                    // The drag factor is r/(r+1.75), where r is the drag as a fraction of the
                    // size: 0 at rest, 0.5 when the drag is 1.75 widths, and it approaches 1
                    // without reaching it.
                    final float xFac = (Math.abs(dx) / Math.max(1, w)) / (Math.abs(dx) / Math.max(1, w) + 1.75f);
                    final float yFac = (Math.abs(dy) / Math.max(1, h)) / (Math.abs(dy) / Math.max(1, h) + 1.75f);
                    setScale(
                        Interpolation.lerp(MAX_SCALE, scaleXStart, xFac, scaleXStart),
                        Interpolation.lerp(MAX_SCALE, scaleYStart, yFac, scaleYStart)
                    );
                    // With w 100 and dx 175, the first term is 0.16 × 0.5 × 100 × 0.5 = 4px, the
                    // second about 1px, plus half the start translation; the elastic part always
                    // stays under 10% of the width.
                    v2.setTranslationX((Math.signum(dx) * TRANSLATION_FACTOR * xFac * w * 0.5f + Math.signum(dx) * (0.02f * w) * (Math.abs(dx) / Math.max(1, w)) / (Math.abs(dx) / Math.max(1, w) + 1.8f)) + (1 - xFac) * translationXStart);
                    v2.setTranslationY((Math.signum(dy) * TRANSLATION_FACTOR * yFac * h * 0.5f + Math.signum(dy) * (0.02f * h) * (Math.abs(dy) / Math.max(1, h)) / (Math.abs(dy) / Math.max(1, h) + 1.8f)) + (1 - yFac) * translationYStart);
                }
                // Only an active drag consumes moves, so before the slop is crossed the view still
                // receives them.
                return dragging;
            case MotionEvent.ACTION_UP:
                if (velocityTracker != null) velocityTracker.addMovement(event);
                // Once a drag has started, or the gesture was already cancelled, the up is
                // consumed after a synthetic cancel, so the view never treats it as a click.
                boolean upHandled = dragging || touchConsumed;
                if (upHandled) {
                    cancelTouch(event);
                }
                if (dragging) {
                    release(true);
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return upHandled;
            case MotionEvent.ACTION_POINTER_DOWN:
            // A second finger ends the effect like a cancel, without fling velocity, and marks the
            // gesture consumed so its remaining moves are ignored until the next down.
            case MotionEvent.ACTION_CANCEL:
                boolean cancelHandled = dragging || touchConsumed;
                touchConsumed = true;
                cancelTouch(event);
                if (dragging) {
                    release(false);
                }
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                return cancelHandled;
        }
        return dragging;
    }

    /**
     * 合成 Cancel 事件并发送给 View，
     * 同时重置 PressScaleListener 的按下状态并让其回弹
     */
    public final void cancelTouch(MotionEvent event) {
        View v = view;
        // Removes pending click and long-press callbacks before the view sees the cancel.
        v.cancelPendingInputEvents();
        // A copy with action ACTION_CANCEL is fed to the view's own touch handling to clear its
        // pressed state, and the copy is recycled even if that throws.
        MotionEvent cancelEvent = MotionEvent.obtain(event);
        cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
        try {
            v.onTouchEvent(cancelEvent);
        } finally {
            cancelEvent.recycle();
        }
        PressScaleListener dr = getScaleDrawable();
        if (dr != null) {
            dr.pressed = false;
            dr.pendingRelease = false;
            dr.animateSpring(false);
        }
    }

    public final void release(boolean tryFling) {
        // 统一重置，无论 dragging 最终状态
        dragging = false;
        // This stays true so that moves of the same gesture are ignored until the next down resets
        // it.
        touchConsumed = true;
        View v = view;
        ViewParent parent = v.getParent();
        if (parent != null) parent.requestDisallowInterceptTouchEvent(false);
        final float w = Math.max(1, v.getWidth());
        final float h = Math.max(1, v.getHeight());
        float velocityX = 0;
        float velocityY = 0;
        if (tryFling && velocityTracker != null) {
            VelocityTracker vt = velocityTracker;
            vt.computeCurrentVelocity(1000);
            // Velocity is in pixels per second, clamped to 12 sizes per second; for a 100px wide
            // view that is ±1200.
            velocityX = Math.max(-12 * w, Math.min(12 * w, vt.getXVelocity()));
            velocityY = Math.max(-12 * h, Math.min(12 * h, vt.getYVelocity()));
        }
        // This is the rate of scaleXStart + (MAX_SCALE - scaleXStart) × xFac per pixel of drag,
        // times the finger velocity, which gives a scale velocity for the springs.
        final float xFac = 1.75f * w / ((Math.abs(dragX) + 1.75f * w) * (Math.abs(dragX) + 1.75f * w)) * (Math.signum(dragX) * (MAX_SCALE - scaleXStart)) * velocityX;
        final float yFac = 1.75f * h / ((Math.abs(dragY) + 1.75f * h) * (Math.abs(dragY) + 1.75f * h)) * (Math.signum(dragY) * (MAX_SCALE - scaleYStart)) * velocityY;
        PressScaleListener dr = getScaleDrawable();
        float currentSx = dr != null ? dr.baseScaleX : v.getScaleX();
        float currentSy = dr != null ? dr.baseScaleY : v.getScaleY();
        averageScale = (currentSx + currentSy) * 0.5f;
        scaleSkew = (currentSx - currentSy) * 0.5f;
        // The bias is 0 when both axes are scaled equally and 1 when only one differs from 1. For
        // example, 1.10 and 1.00 give 0.10 / 0.10 = 1, so damping becomes 0.82 and stiffness 560.
        // The divisor floor avoids dividing by zero at identity.
        final float bias = Math.min(1, Math.abs(currentSx - currentSy) / Math.max(1f / 1000f, Math.abs(Math.abs(currentSx - 1f) + Math.abs(currentSy - 1f))));
        // Only the average-scale spring's force is retuned; the skew spring keeps its base values.
        SpringForce config = scaleSpringPrimary.getSpring();
        config.setDampingRatio(SPRING_DAMPING + 0.38f * bias);
        config.setStiffness(SPRING_STIFFNESS + 240f * bias);
        scaleSpringPrimary.setStartValue((float) averageScale);
        scaleSpringPrimary.setStartVelocity((xFac + yFac) * 0.5f);
        scaleSpringSecondary.setStartValue((float) scaleSkew);
        scaleSpringSecondary.setStartVelocity((xFac - yFac) * 0.5f);
        scaleSpringPrimary.animateToFinalPosition(1f);
        scaleSpringSecondary.animateToFinalPosition(0f);
        updateSpringVelocity(translationSpringX, dragX, w, translationXStart, velocityX);
        updateSpringVelocity(translationSpringY, dragY, h, translationYStart, velocityY);
        translationSpringX.animateToFinalPosition(0f);
        translationSpringY.animateToFinalPosition(0f);
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        // Stops all animation and resets the view to scale 1 with no translation, so a view that
        // is attached again does not keep a stretched state.
        scaleSpringPrimary.cancel();
        scaleSpringSecondary.cancel();
        translationSpringX.cancel();
        translationSpringY.cancel();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dragging = false;
        setScale(1f, 1f);
        v.setTranslationX(0f);
        v.setTranslationY(0f);
    }

    @NonNull
    public final SpringAnimation createTranslationSpring(@NonNull DynamicAnimation.ViewProperty dim) {
        final SpringAnimation spring = new SpringAnimation(view, dim, 0f);
        SpringForce config = DrawableFactory
                .createSpring(0, SPRING_DAMPING, SPRING_STIFFNESS);
        spring.setSpring(config);
        spring.setMinimumVisibleChange(0.1f);
        return spring;
    }
}
