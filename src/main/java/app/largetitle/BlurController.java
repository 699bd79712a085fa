package app.largetitle;

import app.http.PostTextStyle;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import a48408.a47370_2;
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
    public final a47370_2 expandSpring;
    public final a47370_2 collapseSpring;

    public BlurController(View target, LinearLayout container, ToolbarWidthAdjuster listener, TaskRunner animationHost) {
        this.target = target;
        this.container = container;
        this.listener = listener;
        this.animationHost = animationHost;
        expandSpring = new a47370_2(target, a47370_2.a38675, 1f);
        expandSpring.a16969 = DrawableFactory.createSpringForce(1f, 1f, 720f);
        expandSpring.a31674(0.002f);
        expandSpring.a47370 = 0f;
        expandSpring.a48561 = 1f;
        expandSpring.a42688(new AnimationEndListener(this, (byte) 1));

        collapseSpring = new a47370_2(this, new PropertyAdapter((byte) 4), 0f);
        collapseSpring.a16969 = DrawableFactory.createSpringForce(0f, 0.86f, 520f);
        collapseSpring.a31674(0.2f);
        collapseSpring.a47370 = 0f;
        collapseSpring.a48561 = 18f;
    }

    /**
     * The radius is clamped to 0..18.
     */
    public final void setBlurRadius(float radius) {
        blurRadius = Math.max(0f, Math.min(18f, radius));
        // RenderEffect exists only on API 31 (S) and above. Older devices, or a non-advanced
        // edition, get no blur.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || Build.VERSION.SDK_INT < Build.VERSION_CODES.S || !AppSettings.isAdvancedEdition()) {
            clearBlur();
            return;
        }
        float effective = blurRadius;
        // Radii up to 0.1 are treated as no blur and clear the effect.
        if (effective <= 0.1f) {
            ViewEffects.clearRenderEffect(target);
            return;
        }
        target.setRenderEffect(PostTextStyle.createBlur(effective, effective));
    }

    public final void clearBlur() {
        blurRadius = 0f;
        // The API check guards the S-only RenderEffect call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ViewEffects.clearRenderEffect(target);
        }
    }
}
