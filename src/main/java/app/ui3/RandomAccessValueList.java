package app.ui3;

import java.util.List;
import java.util.RandomAccess;

import multimap.ValueList;

/**
 * Adds only the RandomAccess marker, for keys whose value list has fast indexed access.
 */
public final class RandomAccessValueList extends ValueList implements RandomAccess {

    public RandomAccessValueList(SafeEntryList owner, Object key, List list, ValueList ancestor) {
        super(owner, key, list, ancestor);
    }
}
