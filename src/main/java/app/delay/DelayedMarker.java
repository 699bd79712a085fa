package app.delay;

/** A marker step; the queue moves markers to its front, in their order. */
public final class DelayedMarker extends DelayedItem {
}
