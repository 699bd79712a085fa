package app.rows;

/** A value over the text range [start, end). */
public final class ValueEntry {
    public final int start;
    public final int end;
    public final Object value;

    public ValueEntry(int start, int end, Object value) {
        this.start = start;
        this.end = end;
        this.value = value;
    }
}
