package app.ui.node;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Sets one property of a layout node to a value (one of ComposeUiNode's setters). */
public interface NodeSetter extends Function2<ComposeUiNode, Object, Unit> {
}
