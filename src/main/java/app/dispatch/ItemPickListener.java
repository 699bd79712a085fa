/*
 * Callback that receives the label of a picked menu item.
 */
package app.dispatch;

public interface ItemPickListener {

    public void onItemPicked(String label);
}
