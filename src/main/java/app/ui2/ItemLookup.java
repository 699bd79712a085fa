/*
 * Linear search of ListItem.ITEMS that returns the first item whose id matches, or null when none
 * does.
 */
package app.ui2;

import app.items.ListItem;

public abstract class ItemLookup {
    public static ListItem findById(int id) {
        Object first = null;
        for (Object item : ListItem.ITEMS) {
            if (((ListItem) item).id == id) {
                first = item;
                break;
            }
        }

        return (ListItem) first;
    }
}
