package refs;

/** Gives the value at an index. */
public interface IndexedSource {
    Object get(int index);
}
