package app.layout;

import app.community.ItemListNode;
import app.focus.FocusState;
import geometry.Bounds;
import layout.MeasuredNode;
import app.modifier.NodeKind;

/**
 * A focusable modifier node of a layout. items is the coordinator it sits on (null until the
 * node is placed), state tells whether the node is attached, contentSize is its measured size
 * packed as width in the high 32 bits and height in the low 32 bits, and focus is its focus
 * state.
 */
public class LayoutNode extends NodeKind {
    public LayoutOwnerNode items;
    public final AttachState state = new AttachState();
    public long contentSize;
    public FocusState focus = FocusState.INACTIVE;

    public FocusState focusState() {
        return focus;
    }

    /**
     * This node's bounds in root, which must be valid: its measured size from the corner where
     * its layout's outer coordinator was placed, taken relative to root's own corner.
     */
    public Bounds boundsIn(Coordinates root) {
        long origin = ((MeasuredNode) items.chain.measured).getPackedSize(0L);
        long rootOrigin = root.positionInRoot();
        float left = Float.intBitsToFloat((int) (origin >> 32)) - Float.intBitsToFloat((int) (rootOrigin >> 32));
        float top = Float.intBitsToFloat((int) origin) - Float.intBitsToFloat((int) rootOrigin);
        // The contentSize halves are plain ints, as SpanHitTest reads them.
        return new Bounds(left, top, left + (int) (contentSize >> 32), top + (int) (contentSize & 4294967295L));
    }

    /**
     * The lazy list that lays out items beyond its bounds for this node: the nearest ItemListNode
     * before it in its layout's modifier chain, else in the parent layouts' chains (searched from
     * their tails); null when there is none.
     */
    public ItemListNode screenOrientation() {
        NodeKind current = node.before;
        LayoutNodeChain chain = LayoutNodeChainFactory.chainOf(this);
        while (true) {
            for (; current != null; current = current.before) {
                if (current instanceof ItemListNode) {
                    return (ItemListNode) current;
                }
            }
            chain = chain == null ? null : chain.parentLayoutNode();
            if (chain == null) {
                return null;
            }
            current = (NodeKind) chain.nodes.formBuilder;
        }
    }

    @Override
    public void markAttached() {
        super.markAttached();
        state.isAttached = true;
    }

    @Override
    public void releaseNode() {
        super.releaseNode();
        state.isAttached = false;
    }
}
