package app.diff;

/**
 * A move whose first side was reached before its partner: the item's position in its own list,
 * its offset counted from the end of the live list, and whether it was seen as a removal.
 */
public final class PostponedUpdate {
    public final int position;
    public int offset;
    public final boolean removal;

    public PostponedUpdate(int position, int offset, boolean removal) {
        this.position = position;
        this.offset = offset;
        this.removal = removal;
    }
}
