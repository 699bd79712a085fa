package app.ui.toolbar;

/**
 * One button of a toolbar. A hidden item keeps its place in the state's item list but is not
 * drawn, and does not count toward the two secondary buttons a toolbar may show.
 */
public class ToolbarItem {
    public boolean visible = true;

    public boolean isVisible() {
        return visible;
    }
}
