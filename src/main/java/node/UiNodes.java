package node;

import androidx.compose.ui.node.ComposeUiNode;

/** Holds ComposeUiNode's companion, read before its constructor is taken. */
public final class UiNodes {
    public static final ComposeUiNode.Companion COMPANION = ComposeUiNode.Companion;

    private UiNodes() {
    }
}
