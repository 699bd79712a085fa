package app.layout;

import app.collection.GrowableArray;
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

    /**
     * The layout node whose modifier chain holds the node, found through the coordinator the
     * chain gave it (a LayoutContainer or the InnerLayout); null while it has none.
     */
    public static LayoutNodeChain chainOf(NodeKind node) {
        TabSelectListener coordinator = node.node.coordinator;
        if (coordinator instanceof LayoutContainer) {
            return ((LayoutContainer) coordinator).layoutNode;
        }
        if (coordinator instanceof InnerLayout) {
            return ((InnerLayout) coordinator).layoutNode;
        }
        return null;
    }

    /** As chainOf, for a node that must be attached: a node without a coordinator throws. */
    public static LayoutNodeChain requireLayoutNode(NodeKind node) {
        LayoutNodeChain layoutNode = chainOf(node);
        if (layoutNode == null) {
            throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?");
        }
        return layoutNode;
    }

    /** Takes the last entry off the stack, or gives null when it is empty or null. */
    public static NodeKind pop(GrowableArray stack) {
        if (stack == null || stack.size == 0) {
            return null;
        }
        return (NodeKind) stack.removeAt(stack.size - 1);
    }

    /** The owner view of the node's layout tree. */
    public static Object ownerOf(LayoutNode node) {
        return node.items.chain.owner;
    }

    /**
     * Pushes the head node of each child layout of node's layout, the last child first, so the
     * first child is popped first.
     */
    public static void addChildren(ObjectVector stack, NodeKind node) {
        LayoutNodeChain layoutNode = requireLayoutNode(node);
        for (int i = layoutNode.children.size() - 1; i >= 0; i--) {
            stack.add(((LayoutNodeChain) layoutNode.children.get(i)).nodes.head);
        }
    }

    /** Takes the last entry off the stack, or gives null when it is empty or null. */
    public static NodeKind popOrNull(ObjectVector stack) {
        if (stack == null || stack.size == 0) {
            return null;
        }
        return (NodeKind) stack.removeAt(stack.size - 1);
    }
}
