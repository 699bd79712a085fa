package app.layout;

/**
 * The drawing layer a {@link LayoutContainer} holds for its content. It is released when the
 * container's layout spec moves to another node.
 */
public interface LayoutRecycler {
    void release();
}
