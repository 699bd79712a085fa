/*
 * Callback that receives the int index of a changed value.
 */
package app.largetitle;

public interface ValueChangeListener {

    void onValueChanged(int idx);
}
