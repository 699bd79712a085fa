package app.lists;

import app.ui3.SafeEntryList;

import java.util.AbstractList;
import java.util.ConcurrentModificationException;
import java.util.List;

/**
 * Live list of the values that one key holds in a SafeEntryList. Reads and writes go to the
 * key's value list. The first value added to an empty view puts the list into the map under the
 * key, and removing the last one takes the key out again. A view made from another one (ancestor)
 * leaves those map updates to its ancestor.
 */
public class SubList extends AbstractList {
    public final SafeEntryList owner;
    public final Object key;
    public List list;
    public final SubList ancestor;
    public final List ancestorList;

    public SubList(SafeEntryList owner, Object key, List list, SubList ancestor) {
        this.owner = owner;
        this.key = key;
        this.list = list;
        this.ancestor = ancestor;
        this.ancestorList = ancestor == null ? null : ancestor.list;
    }

    /**
     * An empty view picks up the list that the key holds now, if any, so a view made before the
     * key's first value still sees later ones.
     */
    public final void refreshIfEmpty() {
        if (ancestor != null) {
            ancestor.refreshIfEmpty();
            if (ancestor.list != ancestorList) {
                throw new ConcurrentModificationException();
            }
        } else if (list.isEmpty()) {
            List current = (List) owner.entries.get(key);
            if (current != null) {
                list = current;
            }
        }
    }

    /** Takes the key out of the map once its list is empty. */
    public final void removeIfEmpty() {
        if (ancestor != null) {
            ancestor.removeIfEmpty();
        } else if (list.isEmpty()) {
            owner.entries.remove(key);
        }
    }

    /** Puts the list into the map under the key, after the first value went in. */
    public final void notifyFirstAdded() {
        if (ancestor != null) {
            ancestor.notifyFirstAdded();
        } else {
            owner.entries.put(key, list);
        }
    }

    @Override
    public int size() {
        refreshIfEmpty();
        return list.size();
    }

    @Override
    public Object get(int index) {
        refreshIfEmpty();
        return list.get(index);
    }

    @Override
    public Object set(int index, Object element) {
        refreshIfEmpty();
        return list.set(index, element);
    }

    @Override
    public void add(int index, Object element) {
        refreshIfEmpty();
        boolean wasEmpty = list.isEmpty();
        list.add(index, element);
        modCount++;
        if (wasEmpty) {
            notifyFirstAdded();
        }
    }

    @Override
    public Object remove(int index) {
        refreshIfEmpty();
        Object removed = list.remove(index);
        modCount++;
        removeIfEmpty();
        return removed;
    }
}
