package multimap;

import app.ui3.CollectionBase;
import app.ui3.SafeEntryList;

import java.util.List;

/**
 * Live list of one key's values in a SafeEntryList; see SubList, which does the work.
 */
public class ValueList extends CollectionBase.ListWrapper {

    public ValueList(SafeEntryList owner, Object key, List list, ValueList ancestor) {
        super(owner, key, list, ancestor);
    }
}
