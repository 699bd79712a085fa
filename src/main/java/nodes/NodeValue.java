package nodes;

/**
 * One entry of a NodeState's listener list; NodeState.head points at the newest one.
 */
public final class NodeValue {
}
