package app.concurrent;

/**
 * The shared state of a future that NodeCasUpdater updates under this object's monitor: the
 * result value once set, the head of the listener list and the tail of the waiting threads.
 */
public class NodeState {
    public volatile Object value;
    public volatile NodeRef head;
    public volatile NodeLink tail;
}
