package app.semantics;

import androidx.collection.MutableScatterMap;

/**
 * The semantics properties one node sets, by key.
 */
public final class NodeConfig {
    public final MutableScatterMap properties = new MutableScatterMap();
}
