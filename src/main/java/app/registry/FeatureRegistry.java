package app.registry;

/** The feature groups known to a camera session and the resolver that picks among them. */
public final class FeatureRegistry {
    public final Object resolver;

    public FeatureRegistry(Object resolver) {
        this.resolver = resolver;
    }
}
