package app.layout;

import androidx.compose.runtime.collection.MutableVector;

/**
 * The state of one diff of a modifier chain's element lists, kept by the chain between updates:
 * the lists compared from offset on, the node the next edit applies after (cursor), and whether
 * new nodes are attached at once.
 */
public final class SessionState {
    public Object owner;
    public Object cursor;
    public int offset;
    public Object oldList;
    public Object newList;
    public boolean attachNodes;

    /**
     * True when the old element at oldIndex and the new one at newIndex can share a node: they are
     * equal, or of the same class (the node is then updated in place).
     */
    public boolean equalAt(int oldIndex, int newIndex) {
        Object previous = ((MutableVector) oldList).content[offset + oldIndex];
        Object next = ((MutableVector) newList).content[offset + newIndex];
        return previous.equals(next) || previous.getClass() == next.getClass();
    }
}
