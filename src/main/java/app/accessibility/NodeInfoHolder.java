package app.accessibility;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Holds the AccessibilityNodeInfo being filled in for one node.
 */
public final class NodeInfoHolder {
    public final AccessibilityNodeInfo nodeInfo;

    public NodeInfoHolder(AccessibilityNodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }
}
