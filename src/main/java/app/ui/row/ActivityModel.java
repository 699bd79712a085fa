package app.ui.row;

import android.os.Build;
import android.view.View;

/**
 * Access to the alpha that transitions animate: the transition alpha from API 29, which leaves
 * the view's own alpha alone, else the view alpha.
 */
public final class ActivityModel {
    public static final ActivityModel viewCompat = new ActivityModel();

    private ActivityModel() {
    }

    public void setViewAlpha(View view, float alpha) {
        if (Build.VERSION.SDK_INT >= 29) {
            view.setTransitionAlpha(alpha);
        } else {
            view.setAlpha(alpha);
        }
    }

    public float getViewAlpha(View view) {
        return Build.VERSION.SDK_INT >= 29 ? view.getTransitionAlpha() : view.getAlpha();
    }
}
