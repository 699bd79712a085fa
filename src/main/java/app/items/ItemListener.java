package app.items;

/** Told to drop the items it holds. */
public interface ItemListener {
    void clear();
}
