/*
 * Static queries over a LayoutNode: its bounds in coordinates looked up from its items, the
 * owner's active focus target, whether its items chain is placed and attached, and a stack-driven
 * search of descendants for the first attached focus target. No state is kept between calls. A
 * null items, chain or focus target, or an unattached node, yields Bounds.ZERO, null or false
 * rather than an error.
 */
package app.ui2;

import Errors.OwnerView;
import app.layout.Coordinates;
import app.coords.CoordinatesLookup;
import app.focus.FocusOwner;
import app.layout.LayoutNode;
import geometry.Bounds;
import app.layout.DelegateHolderNode;
import app.layout.LayoutNodeChain;
import app.layout.LayoutNodeChainFactory;
import app.layout.LayoutOwnerNode;
import Logs.Logger2;
import app.modifier.NodeKind;
import app.trace.TraceUtils;
import app.vector.ObjectVector;

public abstract class NodeSearchUtils {
    /**
     * Bounds are computed only for an attached node with non-null items whose looked-up
     * coordinates pass isValid; every other case gives Bounds.ZERO.
     */
    public static final Bounds findEmbeddedChild(LayoutNode layoutNode) {
        if (layoutNode.attached) {
            Coordinates coordinates = null;
            if (layoutNode.items != null) {
                coordinates = CoordinatesLookup.of(layoutNode.items);
                if (!coordinates.isValid()) {
                    coordinates = null;
                }
            }
            if (coordinates != null) {
                return layoutNode.boundsIn(coordinates);
            }
        }
        return Bounds.ZERO;
    }

    /**
     * Reaches the focus owner through the node's owner cast to OwnerView; a target that is null or
     * no longer attached gives null, and an owner of another type throws ClassCastException at the
     * cast.
     */
    public static final LayoutNode findFocusedNode(LayoutNode layoutNode) {
        LayoutNode focused = ((FocusOwner) ((OwnerView) LayoutNodeChainFactory.ownerOf(layoutNode)).getFocusOwner()).activeFocusTarget();
        if (focused == null || !focused.attached) {
            return null;
        }
        return focused;
    }

    /**
     * Both checks need items and items.chain to be non-null; a null at either step short-circuits
     * to false, and isAttached is asked only after isPlaced is true.
     */
    public static final boolean hasAttachedChildren(LayoutNode layoutNode) {
        LayoutNodeChain layoutNodeChain2;
        LayoutNodeChain layoutNodeChain3;
        LayoutOwnerNode items = layoutNode.items;
        return ((items == null || (layoutNodeChain3 = items.chain) == null) ? false : layoutNodeChain3.isPlaced()) && ((layoutNode.items == null || (layoutNodeChain2 = layoutNode.items.chain) == null) ? false : layoutNodeChain2.isAttached());
    }

    // Depth-first walk over the child nodes, looking for the first attached focus target in states 0..2
    public static final LayoutNode findFirstFocusable(LayoutNode layoutNode) {
        // An unattached root skips the search entirely and falls through to return null.
        boolean attached = layoutNode.node.attached;
        if (attached) {
            if (!attached) {
                TraceUtils.reportError("visitChildren called on an unattached node");
            }
            // Nodes are always taken from the end, so the most recently pushed branch is searched
            // first.
            ObjectVector stack = new ObjectVector(new NodeKind[16]);
            NodeKind nodeKind = layoutNode.node;
            // The search starts at the root's after link when there is one; only when it is null
            // are the root's children pushed instead.
            NodeKind nodeKind2 = nodeKind.after;
            if (nodeKind2 == null) {
                LayoutNodeChainFactory.addChildren(stack, nodeKind);
            } else {
                stack.add(nodeKind2);
            }
            while (true) {
                int i = stack.size;
                if (i != 0) {
                    NodeKind nodeKind3 = (NodeKind) stack.removeAt(i - 1);
                    // Without bit 1024 in aggregateMask this chain is not scanned; its children
                    // are pushed and searched later.
                    if ((nodeKind3.aggregateMask & 1024) == 0) {
                        LayoutNodeChainFactory.addChildren(stack, nodeKind3);
                    } else {
                        NodeKind nodeKind4 = nodeKind3;
                        // Follows child links to the first node with bit 1024 in kindSet. Only
                        // that node and its delegates are examined, then the break ends the chain.
                        while (nodeKind4 != null) {
                            if ((nodeKind4.kindSet & 1024) != 0) {
                                // Holds extra delegate matches for this chain only; it is created
                                // on first need, when a holder has two or more matches.
                                ObjectVector pending = null;
                                while (nodeKind4 != null) {
                                    // Attached LayoutNode: ordinal 0, 1 or 2 is returned, 3 moves
                                    // on to the next pending node, and anything else logs an
                                    // unreachable case and ends with null. An unattached one is
                                    // passed over.
                                    if (nodeKind4 instanceof LayoutNode) {
                                        LayoutNode layoutNode2 = (LayoutNode) nodeKind4;
                                        if (layoutNode2.node.attached) {
                                            int ordinal = layoutNode2.focusState().ordinal();
                                            if (ordinal == 0 || ordinal == 1 || ordinal == 2) {
                                                return layoutNode2;
                                            }
                                            if (ordinal != 3) {
                                                Logger2.unreachable();
                                                return null;
                                            }
                                        }
                                    } else if ((nodeKind4.kindSet & 1024) != 0 && (nodeKind4 instanceof DelegateHolderNode)) {
                                        int i2 = 0;
                                        for (NodeKind nodeKind5 = ((DelegateHolderNode) nodeKind4).firstDelegate; nodeKind5 != null; nodeKind5 = nodeKind5.after) {
                                            if ((nodeKind5.kindSet & 1024) != 0) {
                                                i2++;
                                                if (i2 == 1) {
                                                    nodeKind4 = nodeKind5;
                                                } else {
                                                    if (pending == null) {
                                                        pending = new ObjectVector(new NodeKind[16]);
                                                    }
                                                    if (nodeKind4 != null) {
                                                        pending.add(nodeKind4);
                                                        nodeKind4 = null;
                                                    }
                                                    pending.add(nodeKind5);
                                                }
                                            }
                                        }
                                        if (i2 == 1) {
                                            continue;
                                        }
                                    }
                                    nodeKind4 = LayoutNodeChainFactory.popOrNull(pending);
                                }
                                break;
                            }
                            nodeKind4 = nodeKind4.after;
                        }
                    }
                } else {
                    // The stack is exhausted without an attached target in states 0 to 2.
                    return null;
                }
            }
        }
        return null;
    }
}
