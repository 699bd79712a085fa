package layout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Layout parameters of a child of an InsetLayout: margins and the child's behaviour.
 */
public class InsetLayoutParams extends CoordinatorLayout.LayoutParams {
    public InsetLayoutParams(int width, int height) {
        super(width, height);
    }
}
