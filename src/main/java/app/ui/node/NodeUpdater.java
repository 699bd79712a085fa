package app.ui.node;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * ComposeUiNode's setters: measure policy, composition locals, composite key hash and modifier,
 * and the check run once on a newly inserted node.
 */
public final class NodeUpdater {
    public static final Function2 MEASURE_POLICY = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 DENSITY = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 COMPOSITE_HASH = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function1 VERSION = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
    public static final Function2 MODIFIER = ComposeUiNode.Companion.getSetModifier();

    private NodeUpdater() {
    }
}
