package app.callbacks2;

/**
 * A composable body of four arguments: the scope, the modifier, the composer and the change
 * flags (a lazy list's or panel's content with its modifier).
 */
public interface Listener {
    Object apply(Object scope, Object modifier, Object composer, Object changed);
}
