/*
 * Set view over a CompactMap that acts as its entry set when kind is 0 and as its key set for any
 * other kind. Most operations first ask the map for a delegate Map and forward to it when one
 * exists. Without a delegate, they work on the map's own key and value arrays through index
 * lookups. Size and clear go straight to the map for either kind.
 */
package app.ui3;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MapView extends AbstractSet
{
    /**
     * 0 selects entry-set behaviour; every other value makes this view act as a key set.
     */
    public final byte kind;
    /**
     * The map this view reads and changes; the view stores no elements of its own.
     */
    public final CompactMap backing;

    public MapView(CompactMap compactHashMap, byte b)
    {
        this.kind = b;
        this.backing = compactHashMap;
    }

    @Override
    public final void clear()
    {
        switch (this.kind)
        {
            case 0:
                this.backing.clear();
                return;
            default:
                this.backing.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj)
    {
        switch (this.kind)
        {
            case 0:
                CompactMap compactHashMap = this.backing;
                Map map = compactHashMap.delegate();
                if (map != null)
                {
                    return map.entrySet().contains(obj);
                }
                // Without a delegate, an entry counts as present only if its key is found and the
                // stored value at that index equals the entry's value, compared null-safe.
                if (!(obj instanceof Map.Entry))
                {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                int indexOf = compactHashMap.indexOf(entry.getKey());
                if (indexOf == -1 || !NullSafeEquality.equalsNullSafe(compactHashMap.values()[indexOf], entry.getValue()))
                {
                    return false;
                }
                return true;
            default:
                // In key-set mode, membership is simply key containment in the map.
                return this.backing.containsKey(obj);
        }
    }

    @Override
    public final Iterator iterator()
    {
        switch (this.kind)
        {
            case 0:
                CompactMap compactHashMap = this.backing;
                Map map = compactHashMap.delegate();
                if (map != null)
                {
                    return map.entrySet().iterator();
                }
                // Without a delegate, iteration runs over the map's own storage through
                // IndexedAccessList, given mode 1 here and mode 0 in the key-set branch.
                return new IndexedAccessList(compactHashMap, (byte) 1);
            default:
                CompactMap compactHashMap2 = this.backing;
                Map map2 = compactHashMap2.delegate();
                if (map2 != null)
                {
                    return map2.keySet().iterator();
                }
                return new IndexedAccessList(compactHashMap2, (byte) 0);
        }
    }

    @Override
    public final boolean remove(Object obj)
    {
        boolean z;
        switch (this.kind)
        {
            case 0:
                CompactMap compactHashMap = this.backing;
                Map map = compactHashMap.delegate();
                if (map != null)
                {
                    z = map.entrySet().remove(obj);
                }
                else
                {
                    z = false;
                    if (obj instanceof Map.Entry)
                    {
                        Map.Entry entry = (Map.Entry) obj;
                        if (!compactHashMap.isFull())
                        {
                            int hash = compactHashMap.hash();
                            Object key = entry.getKey();
                            Object value = entry.getValue();
                            Object obj2 = compactHashMap.table;
                            Objects.requireNonNull(obj2);
                            // findEntry matches key and value together, so an entry whose key
                            // exists with a different value is not found, and the call returns
                            // false.
                            int findEntry = CompactHashTable.findEntry(key, value, hash, obj2, compactHashMap.entries(), compactHashMap.keys(), compactHashMap.values());
                            if (findEntry != -1)
                            {
                                compactHashMap.removeEntry(findEntry, hash);
                                compactHashMap.modCount--;
                                compactHashMap.metadata += 32;
                                return true;
                            }
                        }
                    }
                }
                return z;
            default:
                CompactMap compactHashMap2 = this.backing;
                Map map2 = compactHashMap2.delegate();
                if (map2 != null)
                {
                    return map2.keySet().remove(obj);
                }
                // Returns true whenever indexOfKey reports anything other than NOT_FOUND for the
                // given object.
                if (compactHashMap2.indexOfKey(obj) == CompactMap.NOT_FOUND)
                {
                    return false;
                }
                return true;
        }
    }

    @Override
    public final int size()
    {
        switch (this.kind)
        {
            case 0:
                return this.backing.size();
            default:
                return this.backing.size();
        }
    }
}
