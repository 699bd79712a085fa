package app.callback;

/**
 * Takes two values and returns nothing; an implementation may throw.
 */
public interface BiCallback {
    void accept(Object first, Object second);
}
