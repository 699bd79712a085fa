/*
 * Read-only set that tests membership by looking the object up in an ActivityListState and
 * counting a non-null result as present. Iteration and copyInto come from a separate
 * ImmutableObjectList, and the size is the map's extras count. That count and the list's length
 * must agree for size and iteration to match.
 */
package app.collect;

import java.util.Iterator;

public final class ImmutableKeySet extends ImmutableSetBase {
    public final transient ActivityListState map;
    public final transient ImmutableObjectList valueList;

    public ImmutableKeySet(ActivityListState immutableMap, ImmutableObjectList immutableList) {
        this.map = immutableMap;
        this.valueList = immutableList;
    }

    @Override
    public final int copyInto(Object[] objArr) {
        return this.valueList.copyInto(objArr);
    }

    @Override // java.util.Collection
    public final boolean contains(Object obj) {
        return this.map.get(obj) != null;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return this.valueList.listIterator(0);
    }

    @Override // java.util.Collection
    public final int size() {
        return this.map.extras;
    }

}
