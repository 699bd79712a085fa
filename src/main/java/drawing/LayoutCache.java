package drawing;

import androidx.compose.ui.unit.LayoutDirection;

/** Keeps the last layout its factory made; DispatchTask4 kind 23 replaces it. */
public final class LayoutCache {
    public final LayoutFactory layoutFactory;
    public Object lastLayout;

    public LayoutCache(LayoutFactory layoutFactory) {
        this.layoutFactory = layoutFactory;
    }

    /** Makes a layout for a density, direction and scope. */
    public interface LayoutFactory {
        Object run(float density, LayoutDirection layoutDirection, measuring.LayoutScope scope);
    }
}
