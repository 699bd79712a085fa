package app.camera.dispatch;

/**
 * The default spec: a child already in view, or larger than the container and covering it, does
 * not scroll; otherwise the container scrolls by the smaller distance that lines up the child's
 * leading or trailing edge with its own.
 */
public final class FeatureValues implements FeatureFlags {
    public static final FeatureValues defaults = new FeatureValues();

    private FeatureValues() {
    }

    @Override
    public float calculateScrollDistance(float offset, float size, float containerSize) {
        float leadingEdge = offset;
        float trailingEdge = offset + size;
        if (leadingEdge >= 0.0f && trailingEdge <= containerSize) {
            return 0.0f;
        }
        if (leadingEdge < 0.0f && trailingEdge > containerSize) {
            return 0.0f;
        }
        if (Math.abs(leadingEdge) < Math.abs(trailingEdge - containerSize)) {
            return leadingEdge;
        }
        return trailingEdge - containerSize;
    }
}
