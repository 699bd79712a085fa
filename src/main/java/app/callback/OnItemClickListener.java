package app.callback;

/**
 * Told the index of the item that was clicked.
 */
public interface OnItemClickListener {
    void onItemClick(int index);
}
