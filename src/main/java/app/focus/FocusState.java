package app.focus;

/**
 * The focus state of a focus target, in this order: it holds focus, a child of it holds focus,
 * it holds focus and keeps it, or it holds none.
 */
public enum FocusState {
    ACTIVE,
    ACTIVE_PARENT,
    CAPTURED,
    INACTIVE
}
