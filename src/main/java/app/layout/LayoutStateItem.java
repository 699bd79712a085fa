package app.layout;

import androidx.compose.ui.Modifier;

import app.modifier.NodeKind;

/**
 * The node that wraps a modifier element which makes no node of its own. kindSet is worked out
 * from the element, and the chain swaps the element in place when only it changes.
 */
public final class LayoutStateItem extends NodeKind {
    public Modifier element;

    /**
     * Sets up the element of an attached node. Outside attach (the element was swapped on a live
     * node) the node is marked dirty so that the chain invalidates it.
     */
    public void initializeModifier(boolean duringAttach) {
        if (!attached) {
            throw new IllegalStateException("initializeModifier called on unattached node");
        }
        if (!duringAttach) {
            dirty = true;
        }
    }

    @Override
    public String toString() {
        return String.valueOf(element);
    }
}
