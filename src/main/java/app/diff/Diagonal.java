package app.diff;

/**
 * A run of count items that match between the old list (from oldPos) and the new list (from
 * newPos). DiffResult walks these in order; a run with count 0 marks the start or end.
 */
public final class Diagonal {
    public final int oldPos;
    public final int newPos;
    public final int count;

    public Diagonal(int oldPos, int newPos, int count) {
        this.oldPos = oldPos;
        this.newPos = newPos;
        this.count = count;
    }
}
