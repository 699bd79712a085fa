package app.layout;

import app.modifier.NodeKind;
import app.vector.ObjectVector;

/**
 * Lookups from a modifier node to the layout that holds it.
 */
public final class LayoutNodeChainFactory {

    private LayoutNodeChainFactory() {
    }

    /** The coordinator the node sits on; its chain is the node's layout node. */
    public static LayoutOwnerNode findChain(LayoutNode node) {
        return node.items;
    }

    /** The owner view of the node's layout tree. */
    public static Object ownerOf(LayoutNode node) {
        return node.items.chain.owner;
    }

    /** Takes the last entry off the stack, or gives null when it is empty or null. */
    public static NodeKind popOrNull(ObjectVector stack) {
        if (stack == null || stack.size == 0) {
            return null;
        }
        return (NodeKind) stack.removeAt(stack.size - 1);
    }
}
