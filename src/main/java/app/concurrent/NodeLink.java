package app.concurrent;

/**
 * One thread waiting on a NodeState, linked to the next waiter.
 */
public final class NodeLink {
    public volatile Thread thread;
    public volatile NodeLink next;
}
