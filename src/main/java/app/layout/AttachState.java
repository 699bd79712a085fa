package app.layout;

/**
 * Whether a node or a coordinator is attached to a live layout tree.
 */
public final class AttachState {
    public boolean isAttached;
}
