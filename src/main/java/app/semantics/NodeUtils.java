package app.semantics;

/**
 * Checks on semantics nodes.
 */
public final class NodeUtils {

    private NodeUtils() {
    }

    /** True when the node is marked as not shown to the user. */
    public static boolean isInvisible(SemanticsTreeNode node) {
        return node.config.properties.contains(SemanticsKeys.InvisibleToUser);
    }
}
