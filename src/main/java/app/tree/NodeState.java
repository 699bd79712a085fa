package app.tree;

import androidx.collection.MutableScatterMap;

/**
 * The semantics values a tree node sets, by key.
 */
public final class NodeState {
    public final MutableScatterMap values = new MutableScatterMap();
}
