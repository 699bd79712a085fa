package app.resolve;

/** A request to resolve what is allowed for one key. */
public final class ResolveRequest {
    public final Object key;

    public ResolveRequest(Object key) {
        this.key = key;
    }
}
