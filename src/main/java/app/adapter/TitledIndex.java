/*
 * Immutable pairing of an int index with a title, both fixed at construction.
 */
package app.adapter;

public final class TitledIndex {
    public final int index;
    public final String title;

    public TitledIndex(int index, String title) {
        this.index = index;
        this.title = title;
    }
}
