package app.adapter;

/**
 * A text together with its position in the list it came from. text is null for a position that
 * holds no text.
 */
public final class IndexedText {
    public final int index;
    public final String text;

    public IndexedText(int index, String text) {
        this.index = index;
        this.text = text;
    }
}
