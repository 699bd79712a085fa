/*
 * Presents an ActionTask's flat array of alternating keys and values as a read-only list of
 * immutable map entries, one entry per pair.
 */
package app.collect;

import com.google.common.base.Preconditions;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntryListView extends ImmutableListBase {
    public final ActionTask backingMap;

    public EntryListView(ActionTask immutableMap) {
        this.backingMap = immutableMap;
    }

    @Override // java.util.List
    public final Object get(int i) {
        ActionTask map = this.backingMap;
        Preconditions.checkElementIndex(i, map.length);
        Object[] objArr = map.entries;
        // Pair i sits at slots 2i and 2i+1; for i = 2, the key is entries[4] and the value is
        // entries[5]. A null in either slot throws NullPointerException.
        Object obj = objArr[i + i];
        Objects.requireNonNull(obj);
        Object obj2 = objArr[i + i + 1];
        Objects.requireNonNull(obj2);
        return new AbstractMap.SimpleImmutableEntry(obj, obj2);
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return this.backingMap.length;
    }
}
