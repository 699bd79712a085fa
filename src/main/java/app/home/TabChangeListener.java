package app.home;

/**
 * Told the key of the feed tab that is now selected.
 */
public interface TabChangeListener {
    void onTabChanged(String key);
}
