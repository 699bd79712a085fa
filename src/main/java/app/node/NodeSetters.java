/*
 * Adapts ComposeUiNode's companion setter functions to the app's NodeSetter type so composable
 * bodies can apply them to a node; each wrapper forwards its node and value unchanged and casts
 * the result to Unit.
 */
package app.node;

import androidx.compose.ui.node.ComposeUiNode;

import app.ui.node.NodeSetter;
import node.NodeUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * ComposeUiNode's setters under the names the composable bodies use: measure policy, composition
 * locals, composite key hash and modifier, and the check run once on a newly inserted node.
 */
public final class NodeSetters {
    public static final NodeSetter SET_MEASURE_POLICY = setter(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final NodeSetter SET_LOCAL_MAP = setter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final NodeSetter SET_COMPOSITE_HASH = setter(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final NodeSetter SET_MODIFIER = setter(ComposeUiNode.Companion.getSetModifier());
    /**
     * These lower-case aliases refer to the same setter instances as the constants above.
     */
    public static final NodeSetter setMeasurePolicy = SET_MEASURE_POLICY;
    public static final NodeSetter setLocals = SET_LOCAL_MAP;
    public static final NodeSetter setCompositeKeyHash = SET_COMPOSITE_HASH;
    public static final NodeSetter setModifier = SET_MODIFIER;

    /**
     * The assertion applied to a deactivated node; APPLY_HASH and applyDeferred both just invoke
     * it on the node they get.
     */
    public static final Function1 INIT = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
    public static final NodeUpdater APPLY_HASH = node -> (Unit) INIT.invoke(node);
    public static final DeferredAction applyDeferred = node -> (Unit) INIT.invoke(node);

    private NodeSetters() {
    }

    /**
     * Wraps a two-argument Kotlin function; the cast holds because these setters return Unit.
     */
    private static NodeSetter setter(Function2 set) {
        return (node, value) -> (Unit) set.invoke(node, value);
    }
}
