/*
 * Holds eleven int values describing a shape: corner values for the four corners, edge values for
 * the four sides, and size values for the top-left, top-right and bottom-right corners.
 */
package app.shape;

public final class ShapeSpec {
    public final int bottomEdge;
    public final int bottomLeftCorner;
    public final int bottomRightCorner;
    public final int bottomRightSize;
    public final int leftEdge;
    public final int rightEdge;
    public final int topEdge;
    public final int topLeftCorner;
    public final int topLeftSize;
    public final int topRightCorner;
    public final int topRightSize;

    /**
     * The parameters list corners clockwise from top-left, then edges clockwise from the top, then
     * sizes, which differs from the field order, so callers must follow this signature.
     */
    public ShapeSpec(int topLeftCorner, int topRightCorner, int bottomRightCorner, int bottomLeftCorner, int topEdge,
            int rightEdge, int bottomEdge, int leftEdge, int topLeftSize, int topRightSize, int bottomRightSize) {
        this.topLeftCorner = topLeftCorner;
        this.topRightCorner = topRightCorner;
        this.bottomRightCorner = bottomRightCorner;
        this.bottomLeftCorner = bottomLeftCorner;
        this.topEdge = topEdge;
        this.rightEdge = rightEdge;
        this.bottomEdge = bottomEdge;
        this.leftEdge = leftEdge;
        this.topLeftSize = topLeftSize;
        this.topRightSize = topRightSize;
        this.bottomRightSize = bottomRightSize;
    }
}
