package app.viewcompat;

import android.view.View;

// View calls that exist from API 30 on; callers check the version first.
public final class ViewApi30 {
    private ViewApi30() {
    }

    public static void detachInsetsAnimation(View view) {
        view.setWindowInsetsAnimationCallback(null);
    }
}
