package app.downloads;

/**
 * A list's position as its listeners report it: the app bar's vertical offset
 * (AppBarOffsetListener kind 3 writes scrollOffset) and the list's slot index (DispatcherChain
 * reads index to release that slot's count).
 */
public class ListCallback {
    public int scrollOffset;
    public int index;
}
