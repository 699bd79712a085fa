/*
 * Callback reporting a picked item as an index plus two strings.
 */
package app.picker;

public interface PickListener {
    void onPicked(int i, String str, String str2);
}
