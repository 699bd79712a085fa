package app.layout;

import app.focus.FocusState;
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
