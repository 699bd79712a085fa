package app.layout;

/**
 * The coordinator of one layout spec in a node's modifier chain. head is the spec it lays out;
 * update swaps in the spec of the node that now holds this container.
 */
public final class LayoutContainer extends TabSelectListener {
    public final LayoutNodeChain layoutNode;
    public LayoutSpec head;
    public LayoutRecycler contentLayoutHolder;

    public LayoutContainer(LayoutNodeChain layoutNode, LayoutSpec spec) {
        this.layoutNode = layoutNode;
        this.head = spec;
    }

    public void update(LayoutSpec spec) {
        this.head = spec;
    }

    @Override
    public Object owner() {
        return layoutNode.owner;
    }
}
