package app.concurrent;

/**
 * One entry of a NodeState's listener list; NodeState.head points at the newest one.
 */
public final class NodeRef {
}
