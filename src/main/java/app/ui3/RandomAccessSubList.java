/*
 * A SubList tagged with the RandomAccess marker; it only forwards its arguments to the superclass
 * constructor.
 */
package app.ui3;

import java.util.List;
import java.util.RandomAccess;

import app.lists.SubList;

public final class RandomAccessSubList extends SubList implements RandomAccess {
    public RandomAccessSubList(SafeEntryList safeEntryList, Object obj, List list, SubList subList) {
        super(safeEntryList, obj, list, subList);
    }
}
