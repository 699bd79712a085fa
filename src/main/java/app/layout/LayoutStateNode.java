package app.layout;

import app.modifier.NodeKind;

/**
 * The fixed last node of a modifier chain, owned by the layout node's {@link InnerLayout}. The
 * chain's nodes are linked in before it.
 */
public final class LayoutStateNode extends NodeKind {
    @Override
    public String toString() {
        return "<tail>";
    }
}
