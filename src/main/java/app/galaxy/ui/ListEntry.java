/*
 * Holds the title, summary and pinned flag for a list row, with a mutable expanded state that
 * always starts true for unpinned entries.
 */
package app.galaxy.ui;

public final class ListEntry {
    public final String title;
    public final String summary;
    public final boolean pinned;
    public boolean expanded;

    public ListEntry(String title, String summary, boolean pinned, boolean expanded) {
        this.title = title;
        this.summary = summary;
        this.pinned = pinned;
        this.expanded = expanded || !pinned;
    }
}
