package app.preview;

/**
 * The size of the surface a viewfinder asks its session for.
 */
public final class SurfaceSpec {
    public final int width;
    public final int height;

    public SurfaceSpec(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return "SurfaceSpec(width=" + width + ", height=" + height + ")";
    }
}
