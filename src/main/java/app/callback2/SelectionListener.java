/*
 * Callback for a selected position plus an optional reset that does nothing by default.
 */
package app.callback2;

public interface SelectionListener {
    void onSelected(int position);
    default void onReset() {}
}
