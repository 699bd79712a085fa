package app.items;

import java.util.ArrayList;
import java.util.List;

/**
 * A list entry known by its id. ITEMS holds the entries that ItemLookup.findById searches, in
 * order.
 */
public final class ListItem {
    public static final List<ListItem> ITEMS = new ArrayList<>();

    public final int id;

    public ListItem(int id) {
        this.id = id;
    }
}
