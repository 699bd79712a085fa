package graphics;

import android.graphics.Canvas;

/** A canvas with no bitmap behind it, for draw scopes that have nothing to draw into yet. */
public final class CanvasDefaults {
    public static final Canvas canvas = new Canvas();

    private CanvasDefaults() {}
}
