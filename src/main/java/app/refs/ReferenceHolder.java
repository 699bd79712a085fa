package app.refs;

/** Holds a shared reference; closing it gives the reference back. */
public interface ReferenceHolder {
    void close();
}
