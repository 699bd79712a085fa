package app.collect;

import java.util.Set;

/**
 * Read-only set. Equal to any set with the same elements, with the Set hash code: the sum of the
 * element hash codes.
 */
public abstract class ImmutableSetBase extends CollectionBase implements Set {

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Set)) {
            return false;
        }
        Set other = (Set) obj;
        return other.size() == size() && containsAll(other);
    }

    @Override
    public int hashCode() {
        int hash = 0;
        for (Object element : this) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }
}
