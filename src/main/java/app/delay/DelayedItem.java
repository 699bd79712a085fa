package app.delay;

/**
 * One queued camera request step. The queue folds, prunes and completes these by their kind:
 * an entry, a group, a marker or a text request.
 */
public abstract class DelayedItem {
}
