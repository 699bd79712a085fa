package app.listeners;

/**
 * Hears a list's scroll: the visible range with the scroll direction, then either the progress
 * through it or whether its limit was reached.
 */
public interface ScrollListener {
    void onScrollProgress(int first, int last, int direction, int progress);

    void onScrollLimit(int first, int last, int direction, boolean reached);
}
