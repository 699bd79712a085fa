package app.ui2;

/**
 * A list that lives in a window [getStartIndex(), getEndIndex()) of a shared array. SubListView
 * is a view onto another such list that shares its array.
 */
public abstract class AbstractList extends java.util.AbstractList {

    public abstract int getStartIndex();

    public abstract int getEndIndex();

    public abstract Object[] getArray();

    @Override
    public abstract AbstractList subList(int fromIndex, int toIndex);
}
