package app.session;

/**
 * Lifecycle of an object that is created once: waiting, being created, created.
 */
public enum CreationState {
    PENDING,
    CREATING,
    CREATED
}
