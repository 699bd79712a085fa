/*
 * One animator update listener for three targets, chosen by constructor: a ToggleSwitch knob (mode
 * 0), a ToggleSwitchView check mark (mode 1) and a topic chip in an AnimatedTitleHolder (mode 2).
 * Each frame reads the animated value as a float, so the animator must emit floats, blends two
 * colour pairs with the ArgbEvaluator and moves a value between startValue and endValue. Results
 * are written straight into the target's fields, after which modes 0 and 1 call invalidate and
 * mode 2 restyles the chip.
 */
package app.ui.settings;

import app.discover.AnimatedTitleHolder;
import app.discover.TopicBoardView;

import app.callbacks2.Interpolation;
import app.theme.ColorUtils;
import ui.toggle.ToggleSwitchView;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final byte mode;
    public final int startColorA;
    public final int endColorA;
    public final int startColorB;
    public final int endColorB;
    public final float startValue;
    public final float endValue;
    public final ArgbEvaluator evaluator;
    public final Object target;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.mode) {
            case 0 -> {
                ToggleSwitch switchView = (ToggleSwitch) this.target;
                ArgbEvaluator evaluator = this.evaluator;
                int startColorA = this.startColorA;
                int endColorA = this.endColorA;
                int startColorB = this.startColorB;
                int endColorB = this.endColorB;
                float startValue = this.startValue;
                float endValue = this.endValue;
                final int knobCircleDiameter = switchView.knobDiameter;
                final int knobOvalWidth = switchView.thumbWidth;
                float fraction = (float) animation.getAnimatedValue();
    
                float distance = endValue - startValue;
                float absDistance = Math.abs(distance);
                // Overshoot is a small pull backwards, 10% of the distance but no more than 3dp;
                // settle overruns the end by 12%, at most 4dp. E.g. start 20, end 80 at density
                // 2.75: overshoot is min(6, 8) = 6 and settle min(7.2, 11) = 7.2 pixels.
                float overshoot = Math.min(absDistance * 0.1f, ColorUtils.dipToPx(3));
                float overshootDir = distance > 0 ? -overshoot : overshoot;
                float settle = Math.min(absDistance * 0.12f, ColorUtils.dipToPx(4));
                float settleDir = distance > 0 ? settle : -settle;
    
                // Three phases that join end to end: 0 to 0.14 moves to start + overshoot, 0.14 to
                // 0.82 to end + settle, and 0.82 to 1 back to end; each divisor (0.14, 0.68, 0.18)
                // is its phase length, so the lerp fraction runs 0 to 1 within its phase.
                if (fraction < 0.14f) {
                    // 快速拉伸并轻微回拉
                    switchView.knobX = ToggleSwitch.lerp(startValue,
                            startValue + overshootDir, fraction / 0.14f);
                } else if (fraction < 0.82f) {
                    // 主滑动阶段，带轻微回弹
                    switchView.knobX = ToggleSwitch.lerp(startValue + overshootDir,
                            endValue + settleDir, (fraction - 0.14f) / 0.68f);
                } else {
                    // 稳定精确落定阶段
                    switchView.knobX = ToggleSwitch.lerp(endValue + settleDir,
                            endValue, (fraction - 0.82f) / 0.18f);
                }
    
                // 分阶段形状变化
                if (fraction < 0.30f) {
                    // Width goes from circle to oval by 0.30, from oval to 1.08 × circle by 0.75,
                    // then back to the plain circle at 1, ending the same size it started.
                    switchView.knobWidthPx = ToggleSwitch.lerp(knobCircleDiameter,
                            knobOvalWidth, fraction / 0.30f);
                } else if (fraction < 0.75f) {
                    switchView.knobWidthPx = ToggleSwitch.lerp(knobOvalWidth,
                            knobCircleDiameter * 1.08f, (fraction - 0.30f) / 0.45f);
                } else {
                    switchView.knobWidthPx = ToggleSwitch.lerp(knobCircleDiameter * 1.08f,
                            knobCircleDiameter, (fraction - 0.75f) / 0.25f);
                }
    
                // 颜色渐变
                switchView.trackColor = (Integer) evaluator.evaluate(
                        fraction, startColorA, endColorA);
                // Pair A drives the track colour and pair B the knob colour, both over the raw
                // fraction without the position phases.
                switchView.knobColor = (Integer) evaluator.evaluate(
                        fraction, startColorB, endColorB);
    
                // 更新knobRect
                float cy = switchView.trackRect.centerY();
                // knobRect is rebuilt from the new knobX and width, centred vertically on the
                // track with height knobSize, so it matches this frame's values.
                float halfW = switchView.knobWidthPx / 2f;
                float halfH = switchView.knobSize / 2f;
                switchView.knobRect.set(switchView.knobX - halfW, cy - halfH,
                        switchView.knobX + halfW, cy + halfH);
                switchView.invalidate();
            }
            case 1 -> {
                ToggleSwitchView sw1 = (ToggleSwitchView) this.target;
                float t = (float) animation.getAnimatedValue();
                // Pair A is the background and pair B the check colour. The scale terms below use
                // sin(πt), 0 at both ends and 1 at t = 0.5, so the view peaks at +3.5% when
                // checking or -1.8% when unchecking and returns to 1.
                sw1.backgroundColor = (Integer) evaluator.evaluate(t, startColorA, endColorA);
                sw1.checkColor = (Integer) evaluator.evaluate(t, startColorB, endColorB);
    
                // Direction comes from the view's checked flag as read on each frame.
                if (sw1.checked) {
                    // 展开：0 → 1
                    float adjusted = (t - 0.18f) / 0.82f;
                    // When checking, the first 18% of t holds at 0, then smoothstep 3a² - 2a³ runs
                    // over the remaining 82%; e.g. t = 0.59 gives a = 0.5 and an eased value of
                    // 0.5.
                    adjusted = adjusted < 0 ? 0 : (adjusted > 1 ? 1 : (3f - adjusted * 2f) * (adjusted * adjusted));
                    sw1.checkProgress = Interpolation.interpolate(endValue, startValue, adjusted, startValue);
                    // 缩放微动感：中间微微放大再回弹
                    sw1.scale = 1f + (float) Math.sin(t * Math.PI) * 0.035f;
                } else {
                    // 收起：1 → 0
                    float adjusted = t < 0 ? 0 : (t > 1 ? 1 : (3f - 2f * t) * (t * t));
                    // Unchecking eases t with the same smoothstep and no delay.
                    sw1.checkProgress = Interpolation.interpolate(endValue, startValue, adjusted, startValue);
                    // 收起时微微缩小一点
                    sw1.scale = 1f - (float) Math.sin(t * Math.PI) * 0.018f;
                }
                sw1.invalidate();
            }
            default -> {
                ArgbEvaluator evaluator = this.evaluator;
                int startColorA = this.startColorA;
                int endColorA = this.endColorA;
                int startColorB = this.startColorB;
                int endColorB = this.endColorB;
                float startValue = this.startValue;
                float endValue = this.endValue;
                AnimatedTitleHolder viewHolder = (AnimatedTitleHolder) this.target;
                float progress = (float) animation.getAnimatedValue();
                int fillColor = (Integer) evaluator.evaluate(progress, startColorA, endColorA);
                int borderColor = (Integer) evaluator.evaluate(progress, startColorB, endColorB);
                float zSpring = Interpolation.interpolate(endValue, startValue, progress, startValue);
                // lastPosition receives the current fill colour on every frame.
                viewHolder.lastPosition = fillColor;
                // The chip is restyled with fill, border and the interpolated value each frame
                // instead of being invalidated.
                TopicBoardView.styleChip(viewHolder.label, fillColor, borderColor, zSpring);
            }
        }
    }

    public AnimationUpdateListener(ToggleSwitchView sw1, ArgbEvaluator evaluator, int startColorA, int endColorA, int startColorB, int endColorB, float startValue, float endValue) {
        this.mode = 1;
        this.target = sw1;
        this.evaluator = evaluator;
        this.startColorA = startColorA;
        this.endColorA = endColorA;
        this.startColorB = startColorB;
        this.endColorB = endColorB;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    public AnimationUpdateListener(ToggleSwitch that, float startValue, float endValue, ArgbEvaluator evaluator, int startColorA, int endColorA, int startColorB, int endColorB) {
        this.mode = (byte) 0;
        this.target = that;
        this.startValue = startValue;
        this.endValue = endValue;
        this.evaluator = evaluator;
        this.startColorA = startColorA;
        this.endColorA = endColorA;
        this.startColorB = startColorB;
        this.endColorB = endColorB;
    }

    public AnimationUpdateListener(TopicBoardView that, ArgbEvaluator evaluator, int startColorA, int endColorA, int startColorB, int endColorB, float startValue, float endValue, AnimatedTitleHolder viewHolder) {
        this.mode = (byte) 2;
        this.evaluator = evaluator;
        this.startColorA = startColorA;
        this.endColorA = endColorA;
        this.startColorB = startColorB;
        this.endColorB = endColorB;
        this.startValue = startValue;
        this.endValue = endValue;
        this.target = viewHolder;
    }
}
