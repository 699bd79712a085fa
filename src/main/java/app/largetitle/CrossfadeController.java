/*
 * Crossfades two stacked text views as an expansion value crosses its midpoint. onDrag decides
 * whether the secondary view should be shown, and setShown either sends the spring toward progress
 * 1 or 0 or jumps straight there. setProgress turns a progress value into alpha, vertical offset
 * and scale on both views. The first onDrag call only snaps to the nearer end, and later calls use
 * a 0.45 to 0.55 dead band so jitter around 0.5 does not flip the state.
 */
package app.largetitle;

import android.widget.TextView;

import app.refresh.PropertyAdapter;

import types.TypeLib;
import androidx.dynamicanimation.animation.SpringAnimation;

public final class CrossfadeController {

    public static final PropertyAdapter PROGRESS_PROPERTY = new PropertyAdapter((byte) 5);

    /**
     * Last value passed to setProgress. It may go outside 0..1 while the spring bounces; alpha
     * clamps it, but translation and scale use it unclamped.
     */
    public float progress;
    public boolean shown;
    public boolean initialized;

    public final TextView primaryView;
    public final TextView secondaryView;
    public final float offset;
    public final SpringAnimation spring;

    public CrossfadeController(float offsetPx, TextView primaryView, TextView secondaryView) {
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        offset = offsetPx;
        spring = new SpringAnimation(this, PROGRESS_PROPERTY);
        spring.setSpring(TypeLib.createSpring(0f, 0.82f, 520f));
        spring.setMinimumVisibleChange(1f / 500f);

        // Start fully on the primary view so both views carry consistent alpha and transforms
        // before the first drag.
        setProgress(0f);
    }

    public void onDrag(float expansion, boolean animate) {
        if (!initialized) {
            initialized = true;
            // 第一次直接定位,不要动画
            final boolean target = expansion >= 0.5f;

            spring.cancel();
            shown = target;
            setProgress(target ? 1f : 0f);

            return;
        }

        // 带滞回,避免在阈值附近来回切换
        if (!shown && expansion >= 0.55f) {
            setShown(true, animate);
        } else if (shown && expansion <= 0.45f) {
            setShown(false, animate);
        }
    }

    public void setShown(boolean shown, boolean animate) {
        if (this.shown == shown) {
            return;
        }
        this.shown = shown;

        final float position = shown ? 1f : 0f;
        if (!animate) {
            spring.cancel();
            setProgress(position);
        } else {
            spring.animateToFinalPosition(position);
        }
    }

    /**
     * Example with offset 20px at progress 0.5: both views get translation 10px, scale 0.97 and
     * alpha 0.5, so they meet halfway.
     */
    public void setProgress(float value) {
        progress = value;
        float clamped = Math.max(0f, Math.min(1f, value));

        primaryView.setAlpha(1f - clamped);
        primaryView.setTranslationY(offset * value);
        // 缩放 1.0-0.94
        float primaryScale = 1f - 0.06f * value;
        primaryView.setScaleX(primaryScale);
        primaryView.setScaleY(primaryScale);

        secondaryView.setAlpha(clamped);
        secondaryView.setTranslationY(offset * (1f - value));
        // 缩放 0.94-1.0
        float secondaryScale = 0.94f + 0.06f * value;
        secondaryView.setScaleX(secondaryScale);
        secondaryView.setScaleY(secondaryScale);
    }
}
