package layout;

import android.content.Context;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;

/**
 * A CoordinatorLayout that keeps the last window insets it was given, and whether a top inset
 * leaves a status-bar background to draw.
 */
public class InsetLayout extends CoordinatorLayout {
    public WindowInsetsCompat lastInsets;
    public boolean drawStatusBarBackground;

    public InsetLayout(Context context) {
        super(context);
    }
}
