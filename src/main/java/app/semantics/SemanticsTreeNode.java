package app.semantics;

import app.coord.Coordinator;

import java.util.ArrayList;
import java.util.List;

/**
 * One node of a semantics tree: its properties, its children and the coordinator that places it.
 */
public final class SemanticsTreeNode {
    public final NodeConfig config = new NodeConfig();
    public final List<SemanticsTreeNode> children = new ArrayList<>();
    public Coordinator coordinator;

    /**
     * The direct children. This tree holds neither replaced nor fake nodes, so both flags leave
     * the list as it is.
     */
    public List getChildren(boolean includeReplacedSemantics, boolean includeFakeNodes) {
        return children;
    }

    /** The coordinator the node's bounds come from, or null when it is not placed. */
    public Coordinator getCoordinator() {
        return coordinator;
    }
}
