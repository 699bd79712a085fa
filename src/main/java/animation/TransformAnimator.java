package animation;

import observables.ObservableValue;
import queues.EventQueue;

/**
 * Animated transform values of one view: a base scale with a delta (added for x, taken off for y),
 * a rotation and a translation, each null until it is animated; events for it queue in
 * pendingEvents.
 */
public class TransformAnimator {
    public final EventQueue pendingEvents = new EventQueue();
    public ObservableValue baseScale;
    public ObservableValue scaleDelta;
    public ObservableValue rotation;
    public ObservableValue translation;
}
