/*
 * Receives a selection as a category id, a name and an item string.
 */
package app.discover;

public interface PickCallback {
    void onSelected(int categoryId, String name, String item);
}
