package grid;

/** Gives the grid item at an index. */
public interface GridItemProvider {
    Object itemAt(int index);
}
