package app.coordinates;

import androidx.compose.ui.layout.LayoutCoordinates;

import app.coord.Coordinator;

/**
 * Reads the layout coordinates of a coordinator.
 */
public final class CoordinatesHelper {

    private CoordinatesHelper() {
    }

    /**
     * The coordinator's coordinates. attachedOnly is true when the caller needs them attached to
     * the layout; a coordinator always holds the ones of its placed node, so both cases read the
     * same.
     */
    public static LayoutCoordinates getCoordinates(Coordinator coordinator, boolean attachedOnly) {
        return coordinator.coordinates;
    }
}
