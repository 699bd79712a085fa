package app.chain;

import app.modifier.NodeKind;

/**
 * The node that ends a layout's modifier chain; a walk toward the head starts from it.
 */
public class TailNode extends NodeKind {
}
