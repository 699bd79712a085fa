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
}
