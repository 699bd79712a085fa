package app.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of the accessibility tree: its semantics values, its place among its siblings, its
 * bounds, its parent and its children.
 */
public final class TreeNode {
    public final NodeState state = new NodeState();
    public final NodeOrder order = new NodeOrder();
    public final List<TreeNode> children = new ArrayList<>();
    public TreeNode parent;
    public NodeBounds bounds = new NodeBounds(0.0f, 0.0f, 0.0f, 0.0f);

    public NodeState getState() {
        return state;
    }

    public TreeNode getParent() {
        return parent;
    }

    public NodeBounds getBounds() {
        return bounds;
    }

    /**
     * The nodes directly under node, in order: the siblings among which a child is counted.
     * flags is the caller's selection of which kinds of node to include; this tree holds only one
     * kind, so it does not narrow the result.
     */
    public static List collectDescendants(int flags, TreeNode node) {
        return new ArrayList(node.children);
    }
}
