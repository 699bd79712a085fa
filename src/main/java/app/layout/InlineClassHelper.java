package app.layout;

import app.modifier.NodeKind;

/**
 * Lookups on the nodes of a modifier chain.
 */
public final class InlineClassHelper {
    private InlineClassHelper() {
    }

    /** The node as a layout spec when it carries the layout kind (bit 2), else null. */
    public static LayoutSpec layoutSpecOf(NodeKind node) {
        if ((node.kindSet & 2) == 0) {
            return null;
        }
        NodeKind self = node.node;
        return self instanceof LayoutSpec ? (LayoutSpec) self : null;
    }

    /**
     * The owner of the layout node that holds node, found through the node's coordinator. A node
     * whose layout node has no owner (or that has no coordinator) fails with
     * IllegalStateException.
     */
    public static Object requireOwner(NodeKind node) {
        TabSelectListener coordinator = node.coordinator;
        Object owner = coordinator != null ? coordinator.owner() : null;
        if (owner == null) {
            throw new IllegalStateException("LayoutNode should be attached to an owner");
        }
        return owner;
    }
}
