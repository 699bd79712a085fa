package app.node;

import androidx.compose.ui.node.ComposeUiNode;

/**
 * The setters of an emitted layout node (ComposeUiNode) under the names the composables use:
 * value the measure policy, key the composition locals, count the compound key hash, label the
 * modifier; mode is the check run on a reused node.
 */
public final class Ref {
    public static final kotlin.jvm.functions.Function2 value = ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final kotlin.jvm.functions.Function2 key = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final kotlin.jvm.functions.Function2 count = ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final kotlin.jvm.functions.Function1 mode = ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
    public static final kotlin.jvm.functions.Function2 label = ComposeUiNode.Companion.getSetModifier();

    private Ref() {
    }
}
