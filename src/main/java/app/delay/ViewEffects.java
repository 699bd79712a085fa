package app.delay;

import android.view.View;

// View render effect calls from API 31 on; callers check the version first.
public final class ViewEffects {
    private ViewEffects() {
    }

    public static void clearRenderEffect(View view) {
        view.setRenderEffect(null);
    }
}
