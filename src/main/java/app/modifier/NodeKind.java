package app.modifier;

import app.layout.TabSelectListener;

/**
 * One node of a layout's modifier chain. Nodes are linked both ways: {@link #before} points
 * toward the head, {@link #after} toward the tail. {@link #kindSet} holds the node's own kind
 * bits and {@link #aggregateMask} the OR of its own and every later node's kind bits.
 */
public abstract class NodeKind {
    /** The node that delegates to this one, or this node itself. */
    public NodeKind node = this;
    public NodeKind before;
    public NodeKind after;
    public int kindSet;
    public int aggregateMask = -1;
    public TabSelectListener coordinator;
    public boolean attached;
    /** Set on insert while detached; the chain settles it once the node is attached. */
    public boolean inserted;
    /** Set on update while detached; the chain invalidates the node once it is attached. */
    public boolean dirty;

    public void updateCoordinator(TabSelectListener coordinator) {
        this.coordinator = coordinator;
    }

    public void markAttached() {
        if (attached) {
            throw new IllegalStateException("node attached multiple times");
        }
        attached = true;
    }

    /** Runs the attach callback of a node that {@link #markAttached} has attached. */
    public void refresh() {
        if (!attached) {
            throw new IllegalStateException("Must run markAttached() before refresh()");
        }
        onAttach();
    }

    public void detachNode() {
        if (!attached) {
            throw new IllegalStateException("detachNode called on an unattached node");
        }
        onDetach();
    }

    public void releaseNode() {
        if (!attached) {
            throw new IllegalStateException("Cannot release a node that is not attached");
        }
        attached = false;
        coordinator = null;
    }

    public void onAttach() {
    }

    public void onDetach() {
    }
}
