package app.layout;

import app.modifier.NodeKind;

/**
 * A modifier node that delegates to other nodes. firstDelegate starts the list of its
 * delegates, linked through NodeKind.after.
 */
public class DelegateHolderNode extends NodeKind {
    public NodeKind firstDelegate;
}
