package anim;

import android.app.Activity;

import com.talverex.sailboat.R;

/**
 * Closing animations of the image viewer for API 34 and above, where the override must be set
 * before finish().
 */
public final class ExitAnimations {

    private ExitAnimations() {
    }

    public static void overrideCenterScaleOut(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, R.anim.fullscreen_image_center_scale_out);
    }

    public static void overrideFadeOut(Activity activity) {
        activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, R.anim.fullscreen_image_fade_out);
    }
}
