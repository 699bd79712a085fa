package nodes;

/** The node that hosts child nodes; DispatchTask4 kind 9 places a node spec in it. */
public final class NodeHost {
}
