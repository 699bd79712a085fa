package app.node;

import androidx.compose.ui.node.ComposeUiNode;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Runs once on a layout node when the composer inserts it. */
public interface DeferredAction extends Function1<ComposeUiNode, Unit> {
}
