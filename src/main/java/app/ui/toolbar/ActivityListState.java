package app.ui.toolbar;

import app.runtime.ThemeHolder;

/**
 * Drag state of a glass toolbar button: how far the pointer has moved from where the drag began,
 * the button's measured size, the resting scale and shift that the drag eases away from, and
 * whether a drag is in progress. The offsets and sizes are snapshot float states, so a drag
 * recomposes the button.
 */
public final class ActivityListState {
    public final ThemeHolder offsetX = new ThemeHolder(0.0F);
    public final ThemeHolder offsetY = new ThemeHolder(0.0F);
    public final ThemeHolder width = new ThemeHolder(0.0F);
    public final ThemeHolder height = new ThemeHolder(0.0F);
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float translationX;
    public float translationY;
    public boolean active;

    public boolean isActive() {
        return active;
    }
}
