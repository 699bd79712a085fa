package layout;

import app.layout.LayoutNodeChain;

/**
 * The owner view of a layout node.
 */
public final class OwnerLookup {
    private OwnerLookup() {
    }

    /** The node's owner; a node that has none fails with IllegalStateException. */
    public static Object requireOwner(LayoutNodeChain layoutNode) {
        Object owner = layoutNode.owner;
        if (owner == null) {
            throw new IllegalStateException("LayoutNode should be attached to an owner");
        }
        return owner;
    }
}
