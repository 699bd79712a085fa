package app.graphics;

import java.util.List;

/**
 * A radial gradient brush: colours (ColorAlpha values), their stops (null spreads them evenly), the
 * centre packed as two floats (x high, y low) and the radius in pixels.
 */
public final class GradientSpec {
    public final List colors;
    public final List stops;
    public final long center;
    public final float radius;

    public GradientSpec(List colors, List stops, long center, float radius) {
        this.colors = colors;
        this.stops = stops;
        this.center = center;
        this.radius = radius;
    }
}
