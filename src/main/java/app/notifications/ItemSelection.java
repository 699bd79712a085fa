package app.notifications;

/**
 * The item that the screen holds selected in ScreenState.selectedItem; EMPTY while none is.
 */
public enum ItemSelection {
    EMPTY
}
