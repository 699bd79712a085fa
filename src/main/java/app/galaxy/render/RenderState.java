package app.galaxy.render;

/**
 * Render state of the home screen's side layout. While collapsed, the tab indicator is pinned
 * at the top instead of following the label centre.
 */
public final class RenderState {
    public boolean collapsed;
}
