package app.galaxy.render;

/**
 * Keeps a resource and the callback that hears about it until it is released; releasing
 * (DispatchRunnable kind 24) drops both references so the holder keeps neither reachable.
 */
public final class ReleasableHolder {
    public Object resource;
    public Object callback;
    /** Where new resources come from: source.target is the flow whose values become the resource (CameraSuspendLambda body 11); null when it has none. */
    public Source source;

    /** Holds the flow of resources. */
    public static final class Source {
        public final Object target;

        public Source(Object target) {
            this.target = target;
        }
    }
}
