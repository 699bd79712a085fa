/*
 * Immutable pair of a tab's position and its label text.
 */
package app.callback2;

public final class TabEntry {
    public final int position;
    public final String label;

    public TabEntry(int position, String label) {
        this.position = position;
        this.label = label;
    }
}
