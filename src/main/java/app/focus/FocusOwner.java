package app.focus;

import app.layout.LayoutNode;

/**
 * Keeps track of the focus of one window's layout tree.
 */
public interface FocusOwner {

    /** The focus target that holds focus now, or null when none does. */
    LayoutNode activeFocusTarget();
}
