package app.layout;

/**
 * The coordinator a modifier node sits on: it links the node to the layout node (the chain) that
 * measures and places it.
 */
public class LayoutOwnerNode {
    public LayoutNodeChain chain;
}
