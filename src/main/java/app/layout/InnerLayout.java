package app.layout;

/**
 * The innermost coordinator of a layout node: it lays out the node's children. Its tail node
 * ends the node's modifier chain and starts attached to this coordinator.
 */
public final class InnerLayout extends TabSelectListener {
    public final LayoutNodeChain layoutNode;
    public final LayoutStateNode tailNode = new LayoutStateNode();

    public InnerLayout(LayoutNodeChain layoutNode) {
        this.layoutNode = layoutNode;
        tailNode.updateCoordinator(this);
    }

    @Override
    public Object owner() {
        return layoutNode.owner;
    }
}
