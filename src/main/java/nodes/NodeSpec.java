package nodes;

/** What a hosted node is built from. */
public final class NodeSpec {
}
