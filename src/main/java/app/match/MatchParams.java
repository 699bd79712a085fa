package app.match;

/**
 * Empties the list it is given, which callers pass untyped.
 */
public interface MatchParams {
    void clearList(Object list);
}
