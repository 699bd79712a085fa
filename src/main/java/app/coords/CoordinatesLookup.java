package app.coords;

import app.layout.Coordinates;
import app.layout.LayoutNodeChain;
import app.layout.LayoutOwnerNode;

/**
 * Finds the root coordinates of a coordinator: those of the topmost layout node above the one it
 * sits on.
 */
public final class CoordinatesLookup {

    private CoordinatesLookup() {
    }

    public static Coordinates of(LayoutOwnerNode coordinator) {
        LayoutNodeChain root = coordinator.chain;
        while (root != null && root.parentLayoutNode() != null) {
            root = root.parentLayoutNode();
        }
        return new Coordinates(root);
    }
}
