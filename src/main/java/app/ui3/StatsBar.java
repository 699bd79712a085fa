package app.ui3;

/**
 * Builder of a ScopedKey: the scope and the slot id, set one by one before the key is made.
 */
public final class StatsBar {
    public Object first;
    public Object second;
}
