package app.galaxy.render;

/**
 * Keeps a resource and the callback that hears about it until it is released; releasing
 * (DispatchRunnable kind 24) drops both references so the holder keeps neither reachable.
 */
public final class ReleasableHolder {
    public Object resource;
    public Object callback;
}
