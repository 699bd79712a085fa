package app.node;

import androidx.compose.ui.node.ComposeUiNode;

/** Holds ComposeUiNode's companion, read before its constructor is taken. */
public final class LayoutNodes {
    public static final ComposeUiNode.Companion CONSTRUCTOR = ComposeUiNode.Companion;

    private LayoutNodes() {
    }
}
