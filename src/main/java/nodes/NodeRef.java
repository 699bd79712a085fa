package nodes;

/**
 * One thread waiting on a NodeState, linked to the waiter before it.
 */
public final class NodeRef {
    public volatile Thread thread;
    public volatile NodeRef prev;
}
