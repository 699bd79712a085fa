package app.ui3;

import java.util.Set;

/**
 * Hash codes of collections as their interfaces define them.
 */
public final class CollectionHashes {

    private CollectionHashes() {
    }

    /** The Set hash code: the sum of the element hash codes, a null element counting 0. */
    public static int hash(Set set) {
        int h = 0;
        for (Object element : set) {
            h += element != null ? element.hashCode() : 0;
        }
        return h;
    }
}
