package app.layout;

import layout.MeasuredNode;

/**
 * The coordinates of one layout node in its tree: where its outer coordinator (a MeasuredNode)
 * was placed in the root. They are valid while the layout node is attached and measured.
 */
public final class Coordinates {
    public final LayoutNodeChain layoutNode;

    public Coordinates(LayoutNodeChain layoutNode) {
        this.layoutNode = layoutNode;
    }

    public boolean isValid() {
        return layoutNode != null && layoutNode.isAttached() && layoutNode.measured instanceof MeasuredNode
                && ((MeasuredNode) layoutNode.measured).coordinatorState.isAttached;
    }

    /** The top-left corner in the root, packed as x in the high 32 bits and y in the low 32 bits (float bits). */
    public long positionInRoot() {
        return ((MeasuredNode) layoutNode.measured).position;
    }
}
