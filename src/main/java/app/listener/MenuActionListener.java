package app.listener;

/**
 * Receives the key of the menu action picked on an item ("copy", "delete", ...).
 */
public interface MenuActionListener {
    void onMenuAction(String action);
}
