package physics;

import android.view.ViewConfiguration;

/**
 * The platform's scroll friction, which flings decelerate with.
 */
public final class FlingDefaults {
    public static final float friction = ViewConfiguration.getScrollFriction();

    private FlingDefaults() {
    }
}
