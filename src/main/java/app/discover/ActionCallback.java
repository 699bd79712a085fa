/*
 * Single-method callback that receives one int and two strings through onSelected.
 */
package app.discover;

public interface ActionCallback {
    void onSelected(final int p0, final String p1, final String p2);
}
