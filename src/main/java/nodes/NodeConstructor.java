package nodes;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.jvm.functions.Function0;

/** Makes a new layout node for the composer (ComposeUiNode's constructor). */
public interface NodeConstructor extends Function0<ComposeUiNode> {
}
