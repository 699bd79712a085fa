package app.galaxy.ui;

/**
 * One discover tab: the board it shows and its id, the JSON pair [name, occurrence] that keeps
 * boards of the same name apart in the saved order.
 */
public final class TabEntry {
    public final BoardItem tab;
    public final String label;

    public TabEntry(BoardItem tab, String label) {
        this.tab = tab;
        this.label = label;
    }
}
