/*
 * Base for a list whose update operations are declared to return an ImmutableListBase; each
 * subclass supplies them along with a PersistentList.Builder. plusAll is built on that builder,
 * while contains, containsAll, iterator and listIterator() fall back on indexOf and
 * listIterator(int).
 */
package app.collect.immutable;

import kotlin.collections.AbstractList;

import kotlin.jvm.functions.Function1;

import views.BitmapUtils;

import androidx.compose.runtime.external.kotlinx.collections.immutable.PersistentList;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ImmutableListBase extends AbstractList {
    public ImmutableListBase plusAll(Collection collection) {
        PersistentList.Builder builder = builder();
        builder.addAll(collection);
        // The cast assumes the subclass's builder builds an ImmutableListBase; any other result
        // throws ClassCastException.
        return (ImmutableListBase) builder.build();
    }

    public abstract PersistentList.Builder builder();

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final boolean containsAll(Collection collection) {
        Iterable iterable = (Iterable) collection;
        // An empty argument returns true without iterating. Otherwise the first element that
        // indexOf cannot find makes the method return false.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                if (!contains(it.next())) {
                    return false;
                }
            }
        }
        return true;
    }

    public abstract ImmutableListBase plus(Object obj);

    public abstract ImmutableListBase sortedBy(Function1 colorSwatchClickListener);

    @Override
    public final List subList(int i, int i2) {
        // Returns a BitmapUtils object built from this list and both bounds.
        return new BitmapUtils(this, i, i2);
    }

    public abstract ImmutableListBase withoutIndex(int i);

    public abstract ImmutableListBase putAt(int index, Object element);

    public abstract ImmutableListBase insertAt(int index, Object element);

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    public ImmutableListBase() {
        super();
    }
}
