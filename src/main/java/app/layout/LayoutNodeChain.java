package app.layout;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.upload.ForumClient;

/**
 * A layout node: its id, its parent and the chain of modifier nodes (held by {@link ForumClient}
 * in its modifier-chain role).
 */
public class LayoutNodeChain {
    private static final AtomicInteger lastId = new AtomicInteger(0);

    /** Unique per node; the rect tracker registers its callbacks under it. */
    public final int id = lastId.addAndGet(1);
    public final ForumClient nodes;
    public LayoutNodeChain parent;
    /** The child layout nodes, in drawing order. */
    public final ArrayList children = new ArrayList();
    public boolean attached;
    public boolean placed;
    /** The owner view the node is attached to (a Compose Owner); null while it has none. */
    public Object owner;
    /** The outer coordinator (a layout.MeasuredNode) once the node is measured. */
    public Object measured;
    /** Set by remeasure(); the owner measures the node again on its next layout pass. */
    public boolean measurePending;

    public LayoutNodeChain() {
        nodes = new ForumClient(this);
    }

    public LayoutNodeChain parentLayoutNode() {
        return parent;
    }

    public boolean isAttached() {
        return attached;
    }

    public void remeasure() {
        measurePending = true;
    }

    public boolean isPlaced() {
        return placed;
    }
}
