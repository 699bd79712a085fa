package app.chain;

import app.modifier.NodeKind;

/**
 * A modifier node that delegates to other nodes. DEFAULT_FLAG starts the list of its delegates,
 * linked through NodeKind.after.
 */
public class DelegatingNode extends NodeKind {
    public NodeKind DEFAULT_FLAG;
}
