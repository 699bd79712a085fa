package app.resource;

/**
 * A loaded resource (a model or a native detector) held through handle while it is in use.
 * release frees the handle; an expired resource is then reset so the next use loads it afresh
 * from page key 0.
 */
public abstract class ManagedResource {
    public Object handle;
    public int pageKey;

    public abstract void release();

    public abstract boolean isExpired();

    public abstract void reset();
}
