/*
 * Callback that receives the current selected items together with a set of file keys.
 */
package app.galaxy.ui;

import java.util.ArrayList;
import java.util.HashSet;

public interface SelectionCallback {
    void onSelectionChanged(ArrayList selectedItems, HashSet fileKeys);
}
