package app.community;

/** One item made for a lazy list: its index and key, and the content it shows. */
public class ItemResult {
    public final int index;
    public final Object key;
    public final Object content;

    public ItemResult(int index, Object key, Object content) {
        this.index = index;
        this.key = key;
        this.content = content;
    }
}
