package app.collect;

import app.ui3.CompactMap;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over the slots of a CompactMap, in slot order; get builds the element for one slot.
 * It fails with ConcurrentModificationException once the map changes other than through its own
 * remove. remove takes out the mapping last returned; the map moves its last entry into that
 * slot, so the iterator steps back one slot to visit it.
 */
public abstract class AbstractIndexedList implements Iterator {
    public final CompactMap map;
    public int expectedMetadata;
    public int currentIndex;
    public int indexToRemove = -1;

    public AbstractIndexedList(CompactMap map) {
        this.map = map;
        this.expectedMetadata = map.metadata;
        this.currentIndex = map.isEmpty() ? -1 : 0;
    }

    /** The element for slot index. */
    public abstract Object get(int index);

    @Override
    public boolean hasNext() {
        return currentIndex >= 0;
    }

    @Override
    public Object next() {
        checkForModification();
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        indexToRemove = currentIndex;
        Object result = get(currentIndex);
        currentIndex = currentIndex + 1 < map.size() ? currentIndex + 1 : -1;
        return result;
    }

    @Override
    public void remove() {
        checkForModification();
        if (indexToRemove < 0) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        expectedMetadata += 32;
        map.remove(map.keys()[indexToRemove]);
        currentIndex--;
        indexToRemove = -1;
    }

    private void checkForModification() {
        if (map.metadata != expectedMetadata) {
            throw new ConcurrentModificationException();
        }
    }
}
