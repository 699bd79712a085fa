package app.tab;

/**
 * Told the index of the tab the user selected.
 */
public interface TabListener {
    void onTabSelected(int index);
}
