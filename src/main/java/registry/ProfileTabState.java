package registry;

/**
 * The state a profile tab starts in; DEFAULT is the only one.
 */
public enum ProfileTabState {
    DEFAULT
}
