package app.util;

/**
 * One mutable reference that a lambda and the code around it both read and replace.
 */
public final class ObjectRef {
    public Object accentColor;
}
