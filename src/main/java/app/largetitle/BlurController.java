/*
 * Pairs a target view with two springs: one pulls the view's alpha toward 1 within 0..1, and the
 * other animates a property of this controller through PropertyAdapter within 0..18. setBlurRadius
 * clamps the radius to 0..18 and applies it as a RenderEffect blur. It does so only on API S and
 * above when AppSettings.isAdvancedEdition() is true. Otherwise it falls back to clearBlur, which
 * zeroes the stored radius and removes any effect.
 */
package app.largetitle;

import android.graphics.RenderEffect;
import android.graphics.Shader;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.SpringAnimation;
import app.typelib.DrawableFactory;
import app.galaxy.ui.TaskRunner;
import app.session.AppSettings;
import app.delay.ViewEffects;
import app.refresh.PropertyAdapter;
import app.refresh.AnimationEndListener;

public final class BlurController {

    public final View target;
    public final LinearLayout container;
    public final TaskRunner animationHost;

    public boolean active, armed;
    public float blurRadius;
    public final ToolbarWidthAdjuster listener;
    public final SpringAnimation expandSpring;
    public final SpringAnimation collapseSpring;

    public BlurController(View target, LinearLayout container, ToolbarWidthAdjuster listener, TaskRunner animationHost) {
        this.target = target;
        this.container = container;
        this.listener = listener;
        this.animationHost = animationHost;
        // The alpha spring targets fully opaque, and its 0..1 bounds keep any overshoot inside the
        // range a view's alpha accepts.
        expandSpring = new SpringAnimation(target, DynamicAnimation.ALPHA, 1f);
        expandSpring.setSpring(DrawableFactory.createSpringForce(1f, 1f, 720f));
        expandSpring.setMinimumVisibleChange(0.002f);
        expandSpring.setMinValue(0f);
        expandSpring.setMaxValue(1f);
        expandSpring.addEndListener(new AnimationEndListener(this, (byte) 1));

        // This spring targets 0 and is bounded to 0..18, the same range setBlurRadius clamps to.
        // It settles once steps fall under 0.2, which is far coarser than the 0.002 used for
        // alpha.
        collapseSpring = new SpringAnimation(this, new PropertyAdapter((byte) 4), 0f);
        collapseSpring.setSpring(DrawableFactory.createSpringForce(0f, 0.86f, 520f));
        collapseSpring.setMinimumVisibleChange(0.2f);
        collapseSpring.setMinValue(0f);
        collapseSpring.setMaxValue(18f);
    }

    public final void setBlurRadius(float radius) {
        // Clamps first, so 25 becomes 18 and -3 becomes 0. RenderEffect needs API S, so older
        // devices and non-advanced editions take clearBlur, which resets the radius to 0.
        blurRadius = Math.max(0f, Math.min(18f, radius));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || Build.VERSION.SDK_INT < Build.VERSION_CODES.S || !AppSettings.isAdvancedEdition()) {
            clearBlur();
            return;
        }
        float effective = blurRadius;
        // Radii of 0.1 or less remove the effect entirely instead of building a near-zero blur.
        if (effective <= 0.1f) {
            ViewEffects.clearRenderEffect(target);
            return;
        }
        // CLAMP edge mode repeats edge pixels, so the blur does not pull transparency in at the
        // view borders.
        target.setRenderEffect(RenderEffect.createBlurEffect(effective, effective, Shader.TileMode.CLAMP));
    }

    public final void clearBlur() {
        blurRadius = 0f;
        // The clear is guarded by the same API level that setRenderEffect requires.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ViewEffects.clearRenderEffect(target);
        }
    }
}
