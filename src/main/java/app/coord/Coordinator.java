package app.coord;

import androidx.compose.ui.layout.LayoutCoordinates;

/**
 * Places one layout node; holds the coordinates its bounds are read from.
 */
public final class Coordinator {
    public final LayoutCoordinates coordinates;

    public Coordinator(LayoutCoordinates coordinates) {
        this.coordinates = coordinates;
    }
}
