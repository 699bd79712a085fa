/*
 * Finds scrollable semantics nodes under a root and gives each to a RankingSink as a RankedEntry,
 * with its depth, bounds and coordinator. Nodes that are invisible, hidden or have empty bounds
 * are dropped together with their subtrees.
 */
package app.ui3;

import app.coord.Coordinator;
import app.coordinates.CoordinatesHelper;
import app.errors.Errors;
import geometry.Bounds;
import kotlin.jvm.functions.Function2;
import app.ranking.sum.RankedEntry;
import app.ranking.sum.RankingSink;
import app.semantics.NodeConfig;
import app.semantics.NodeUtils;
import app.semantics.ScrollInfo;
import app.semantics.SemanticsKeys;
import app.semantics.SemanticsTreeNode;
import app.semantics.TraversalKeys;
import app.util.NodeStack;

import java.util.List;

public abstract class SemanticsTreeWalker {
    // Depth-first walk: nodes with a mapper and a positive scroll value are reported and
    // walked separately one level deeper; other visible nodes have their children queued.
    public static final void collectTree(SemanticsTreeNode semanticsNode, int n, RankingSink rankingSink) {
        // An explicit stack, with initial capacity 16, holds pending siblings. Recursion happens
        // only for nodes that are reported.
        NodeStack nodeStack = new NodeStack(new SemanticsTreeNode[16]);
        List children = semanticsNode.getChildren(false, false);
        while (true) {
            // Children are pushed at the end and popped from the end, so a node's last child is
            // examined first.
            nodeStack.pushAll(children, nodeStack.size);
            while (true) {
                int last = nodeStack.size;
                if (last == 0) {
                    return;
                }
                last--;
                SemanticsTreeNode child = (SemanticsTreeNode) nodeStack.removeAt(last);
                boolean invisible = NodeUtils.isInvisible(child);
                NodeConfig config = child.config;
                if (invisible || config.properties.contains(SemanticsKeys.Hidden)) {
                    continue;
                }
                Coordinator coordinator = child.getCoordinator();
                if (coordinator == null) {
                    // Each visible, non-hidden node must have a coordinator. A missing one is
                    // thrown as an error rather than skipped.
                    throw Errors.illegalState("Expected semantics node to have a coordinator.");
                }
                Bounds calculateBounds = BoundsCalculator.calculateBounds(CoordinatesHelper.getCoordinates(coordinator, true));
                // Bounds with zero or negative width or height, such as left 10 and right 10, skip
                // the node and its subtree.
                if (calculateBounds.left >= calculateBounds.right || calculateBounds.top >= calculateBounds.bottom) {
                    continue;
                }
                Function2 biConsumer = (Function2) config.properties.get(TraversalKeys.mapperKey);
                ScrollInfo scrollInfo = (ScrollInfo) config.properties.get(SemanticsKeys.ScrollInfoKey);
                if (biConsumer != null && scrollInfo != null
                        && ((Number) scrollInfo.value.getValue()).floatValue() > 0.0f) {
                    // Starting from n equal to 0, a top-level scroll container is reported at
                    // depth 1, and one nested inside it at depth 2.
                    int depth = 1 + n;
                    rankingSink.add(new RankedEntry(child, depth, calculateBounds, coordinator));
                    collectTree(child, depth, rankingSink);
                    continue;
                }
                children = child.getChildren(false, false);
                // Breaking out returns to the outer loop, which pushes these children onto the
                // same stack.
                break;
            }
        }
    }
}
