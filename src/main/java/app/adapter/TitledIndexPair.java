/*
 * Immutable holder of an int index and a title string, both assigned once in the constructor.
 */
package app.adapter;

public final class TitledIndexPair {
    public final int index;
    public final String title;

    public TitledIndexPair(int index, String title) {
        this.index = index;
        this.title = title;
    }
}
