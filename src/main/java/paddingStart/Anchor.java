package paddingStart;

/** Where a lazy list's items come from now: the content (the item list) they are made from. */
public class Anchor {
    public final Object content;

    public Anchor(Object content) {
        this.content = content;
    }
}
