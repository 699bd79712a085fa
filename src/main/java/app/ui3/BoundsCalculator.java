package app.ui3;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.LayoutCoordinatesKt;

import geometry.Bounds;

/**
 * Bounds of laid-out nodes.
 */
public final class BoundsCalculator {

    private BoundsCalculator() {
    }

    /** The node's bounds in the root's coordinates, clipped by its ancestors. */
    public static Bounds calculateBounds(LayoutCoordinates coordinates) {
        Rect rect = LayoutCoordinatesKt.boundsInRoot(coordinates);
        return new Bounds(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom());
    }
}
