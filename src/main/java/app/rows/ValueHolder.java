package app.rows;

/** A value placed over a range of text that carries link styles (null when it has none). */
public interface ValueHolder {
    StyleSet getStyles();
}
